package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

public abstract class ActivityResultContract {

    /**
     * Builds the intent that launches the activity for the given input.
     */
    public abstract Intent createIntent(Context context, Object input);

    /**
     * Turns the launched activity's result code and data into the output.
     */
    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Gives no immediate result by default.
     */
    public SynchronousResult getSynchronousResult(
            Context context,
            Object input
    ) {
        // Null means no synchronous result is available; subclasses override this to return a
        // result without launching anything.
        return null;
    }
}
