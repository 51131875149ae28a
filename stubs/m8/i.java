// Stand-in for Firebase Performance's internal ApplicationProcessState that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package m8;

public enum i {
    FOREGROUND_BACKGROUND
}
