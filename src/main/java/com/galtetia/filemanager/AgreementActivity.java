package com.galtetia.filemanager;

/**
 * Shows the user agreement's text the way PolicyActivity shows the policy, opened from the
 * settings screen.
 */
public class AgreementActivity extends PolicyActivity {

    /**
     * Only the text differs from PolicyActivity, whose onCreate shows the resource returned here.
     */
    @Override
    protected int getTextId() {
        return R.string.agreement_text;
    }
}
