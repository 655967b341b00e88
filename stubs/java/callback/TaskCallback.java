package callback;

// Stand-in for the material library's snackbar callback: hears that the message was dismissed.
public abstract class TaskCallback {
    public abstract void onEvent(int event, Object source);
}
