// Scrambled name of ThreeTenBP's org.threeten.bp.temporal.Temporal that the copied code calls.
package cc;

public interface l_2 extends k_2 {
}
