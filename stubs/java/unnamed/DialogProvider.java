/*
 * Stand-in for the EasyHttp library's progress-dialog provider (package unnamed),
 * which no registry here serves.
 */
package unnamed;

import android.app.Dialog;

/**
 * Supplies the dialog shown while a request runs.
 */
public interface DialogProvider {

    Dialog getDialog();
}
