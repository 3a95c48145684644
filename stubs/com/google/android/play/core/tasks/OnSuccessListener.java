package com.google.android.play.core.tasks;

/** Stand-in for Play Core's tasks.OnSuccessListener (com.google.android.play:core, not served). */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
