/*
 * Abstract holder for the red-paper dialog layout: the constructor keeps the six views a subclass
 * passes in and forwards the count of observed fields to the base binding. The subclass implements
 * setPaperDialog, storing the dialog in paperDialog and scheduling a rebind.
 */
package com.nortanex.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.wallet.widget.OpenRedPaperDialog;

public abstract class WalletOpenRedpaperDialogBinding extends ViewDataBinding {

    /**
     * Source of the message text, the title text and the top image's click handler once the
     * subclass binds them.
     */
    @Bindable
    protected OpenRedPaperDialog paperDialog;

    public final TioImageView ivAvatar;
    public final ImageView ivTop;
    public final ImageView ivPaperBg;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextView tvShowDetail;

    protected WalletOpenRedpaperDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TioImageView ivAvatar
            , ImageView ivTop
            , ImageView ivPaperBg
            , TextView tvTitle
            , TextView tvMessage
            , TextView tvShowDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivTop = ivTop;
        this.ivPaperBg = ivPaperBg;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvShowDetail = tvShowDetail;
    }

    public abstract void setPaperDialog(OpenRedPaperDialog paperDialog);
}
