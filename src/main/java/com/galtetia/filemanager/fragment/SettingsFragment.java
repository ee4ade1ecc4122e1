/*
 * Settings screen fragment: initView looks up three text rows and a banner container, sends their
 * clicks to the shared onClick, and then calls getData to start the ad SDK and maybe show a
 * banner. The clicks open the policy or agreement activities, or send the user to the app's store
 * listing to rate it. When no installed app handles the market link, the rating path falls back to
 * the store's web page.
 */
package com.galtetia.filemanager.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtetia.filemanager.AgreementActivity;
import com.galtetia.filemanager.PolicyActivity;
import com.galtetia.filemanager.R;
import com.galtetia.filemanager.Utils.SharedPreferencesUtil;
import com.galtetia.filemanager.base.IBaseFragment;
import com.galtetia.filemanager.csj.Csj_Bannerss;
import com.galtetia.filemanager.csj.TTAdManagerHolder;

/**
 * Description： 设置
 */
public class SettingsFragment extends IBaseFragment {

    private TextView txt_settings_privacyPolicy,txt_settings_userAgreement,txt_settings_useMark;

    private FrameLayout setting_banner;
    private Csj_Bannerss csj_bannerss;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onClick(View v) {
        // Passes the click to IBaseFragment before matching ids; any id other than the three rows
        // falls through with no action here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.txt_settings_privacyPolicy:
                startActivity(new Intent(getContext(), PolicyActivity.class));
                break;
            case R.id.txt_settings_useMark:
                goRate();
                break;
            case R.id.txt_settings_userAgreement:
                startActivity(new Intent(getContext(), AgreementActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        txt_settings_privacyPolicy = (TextView) findViewByID(R.id.txt_settings_privacyPolicy);
        txt_settings_userAgreement = (TextView) findViewByID(R.id.txt_settings_userAgreement);
        txt_settings_useMark = (TextView) findViewByID(R.id.txt_settings_useMark);
        setting_banner = (FrameLayout)findViewByID(R.id.setting_banner);

        // The fragment itself is the listener, so each of these rows reaches onClick.
        txt_settings_privacyPolicy.setOnClickListener(this);
        txt_settings_userAgreement.setOnClickListener(this);
        txt_settings_useMark.setOnClickListener(this);

        // Runs only after setting_banner has been looked up, because getData may attach the banner
        // to it.
        getData();

    }

    private void getData() {

        // Defaults to an empty string, so the equals check below never runs on null.
        String ok = SharedPreferencesUtil.getSharedPreferences(getContext()).getString("OK","");

        //初始化穿山甲 代码位
        TTAdManagerHolder.init(getContext());
        csj_bannerss = new Csj_Bannerss();
        // The banner loads only on an exact match. Otherwise the container stays empty, though the
        // SDK is still initialised and csj_bannerss is still created.
        if (ok.equals("123")){
            csj_bannerss.banner(getContext(),setting_banner);
        }


    }

    /**
     * 评价App
     */
    private void goRate(){
        Uri uri = Uri.parse("market://details?id=" + "com.galtetia.filemanager");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);

        } catch (ActivityNotFoundException anf) {
            // Reached when no app handles the market scheme; the same package id is then opened as
            // a web page.
            String link = "http://play.google.com/store/apps/details?id=" + "com.galtetia.filemanager";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
