/*
 * Base dialog whose content is a data-binding layout. onCreate inflates getLayoutId() into binding
 * with no parent and sets its root as the content view, and dismiss unbinds it after closing.
 */
package app.net;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DataBindingDialog<B extends ViewDataBinding> extends BaseDialog {
    protected B binding;

    public DataBindingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
        setContentView(binding.getRoot());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // binding is still null if dismiss runs before onCreate.
        if (binding != null) binding.unbind();
    }

    public abstract int getLayoutId();
}
