/*
 * Supplies the default offerwall screen by answering the base activity's hooks, mostly by passing
 * each one to an inherited method. The header layout, the header handler, the back button and the
 * header color all come from the base class. Subclasses replace single hooks and keep the rest.
 */
package com.eltetec.offerwall.ui.custom.basic;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.base.EltetecBaseActivity;

public class EltetecDefaultActivity extends EltetecBaseActivity {

    @Override
    protected int getContentLayoutId() {
        return getLayoutResId();
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected View inflateHeaderContent(LayoutInflater layoutInflater) {
        return createHeaderView(layoutInflater);
    }

    @Override
    protected String getHeaderTitleText() {
        // No header title is given here; the category subclass overrides this to choose one.
        return null;
    }

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return newHeaderHandler();
    }

    @Override
    protected boolean hasBackButton() {
        return isCloseEnabled();
    }

    @Override
    protected boolean hasHeaderColor() {
        // Header color follows isStandard, so the IBK subclass, which returns false there, loses
        // it.
        return isStandard();
    }
}
