package com.google.android.gms.tasks;

/**
 * Stand-in for a finished Google Play services task: r() tells success, m() the exception,
 * n() the result.
 */
public class Task<T> {

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean r() {
        return exception == null;
    }

    public Exception m() {
        return exception;
    }

    public T n() {
        return result;
    }
}
