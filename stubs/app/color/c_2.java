// Stand-in for Play Billing's internal client methods that the copied code in DataHolder calls; no public API
// reaches them.
package app.color;

public class c_2 {
    /** Runs the task once the client is connected; this stand-in is always connected, so it runs at once. */
    public void v(Runnable task, int attempt) {
        task.run();
    }
}
