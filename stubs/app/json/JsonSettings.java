// Stand-in for kotlinx-serialization's JsonConfiguration (its constructor is internal) that the copied code in
// app/json/JsonFormat.java makes; no public API reaches it. The copied code reads no setting.
package app.json;

public final class JsonSettings {
}
