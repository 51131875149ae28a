package popup;

/** Something shown that can be dismissed with a Snackbar dismiss event code. */
public interface DialogCallback {
    void dismiss(int event);
}
