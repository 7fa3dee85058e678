/*
 * A two-button message dialog that supplies its layout and its OK and cancel ids to ButtonDialog
 * and adds no binding of its own.
 */
package com.rallario.equalizerpro.editor;

import android.content.Context;

import com.rallario.dialog.ButtonDialog;
import com.rallario.equalizerpro.R;

public final class MessageDialog2 extends ButtonDialog {

    public MessageDialog2(Context context) {
        super(context, R.layout.message_dialog2, R.id.message2Ok, R.id.message2Cancel);
    }

    @Override
    protected final void bindViews() {
        super.bindViews();
    }

}
