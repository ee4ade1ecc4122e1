package com.galtetia.filemanager.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId(), then runs initView() once the view exists.
 * Views handed this fragment as their click listener land in onClick.
 */
public abstract class IBaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses have a Context from attach onward.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after rootView is set, so findViewByID works inside it.
        initView();
    }

    /**
     * Before onCreateView, rootView is null, so this must not be called from then.
     */
    protected View findViewByID(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Empty by default. Subclasses override it for the views they register.
     */
    @Override
    public void onClick(View v) {
    }
}
