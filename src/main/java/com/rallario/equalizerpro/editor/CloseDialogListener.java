/*
 * Button callbacks for a confirmation dialog: confirming dismisses both it and the preset editor,
 * while cancelling closes only the confirmation and leaves the editor open.
 */
package com.rallario.equalizerpro.editor;

import com.rallario.dialog.ButtonListener;

final class CloseDialogListener implements ButtonListener {

    final PresetEditDialog owner;
    final MessageDialog2 dialog;

    CloseDialogListener(PresetEditDialog owner, MessageDialog2 dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onPositive() {
        dialog.dismiss();
        owner.dismiss();
    }

    @Override
    public final void onNegative() {
        dialog.dismiss();
    }

}
