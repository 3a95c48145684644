/*
 * Dialog button handler that only hides the soft keyboard opened for one text field, using that
 * field's window token to name the window.
 */
package app.download;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class DismissKeyboardClickListener
        implements DialogInterface.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Flag 0 hides the keyboard however it was shown, including a forced show.
        this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    }

    public DismissKeyboardClickListener(InputMethodManager inputMethodManager, EditText editText) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }
}
