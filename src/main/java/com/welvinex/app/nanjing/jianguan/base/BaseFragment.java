/*
 * Gives fragments the same view setup and Rx lifecycle pools as BaseActivity. onCreateView
 * inflates bindLayout, binds ButterKnife to that view and calls init. Subscriptions added with
 * addRxStop are disposed at onStop, and those added with addRxDestroy at onDestroyView, so each
 * new view gets a fresh pool. switchFragment changes the host's frm_container through the shared
 * BaseActivity.currentFragment.
 */
package com.welvinex.app.nanjing.jianguan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvinex.app.nanjing.jianguan.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

    private CompositeDisposable disposablesStop;
    private CompositeDisposable disposablesDestroy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract int bindLayout();
    protected abstract void init();

    /**
     * The host activity, captured in onCreateView. The startActivity helpers use it as the Intent
     * context, so they need onCreateView to have run.
     */
    protected Activity instance;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A live pool here means onDestroyView did not run since the last onCreateView.
        if (disposablesDestroy != null) {
            throw new IllegalStateException("onCreateView called multiple times");
        }
        disposablesDestroy = new CompositeDisposable();
        instance = getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(bindLayout(), container,false);
        ButterKnife.bind(this,v);
        init();
        return v;
    }

    public boolean addRxStop(Disposable disposable) {
        if (disposablesStop == null) {
            throw new IllegalStateException("addUtilStop should be called between onStart and onStop");
        }
        disposablesStop.add(disposable);
        return true;
    }

    public void startActivity(Class<?> clz) {
        this.startActivity(new Intent(instance, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(instance, clz);
        if(bundle != null) {
            intent.putExtras(bundle);
        }

        // Calls Fragment's own startActivity(Intent), not the Class overload above.
        this.startActivity(intent);
    }

    public boolean addRxDestroy(Disposable disposable) {
        if (disposablesDestroy == null) {
            throw new IllegalStateException("addUtilDestroy should be called between onCreateView and onDestroyView");
        }
        disposablesDestroy.add(disposable);
        return true;
    }

    public void removeRx(Disposable disposable) {
        if (disposablesStop == null && disposablesDestroy == null) {
            throw new IllegalStateException("remove should not be called after onDestroyView");
        }
        if (disposablesStop != null) {
            disposablesStop.remove(disposable);
        }
        if (disposablesDestroy != null) {
            disposablesDestroy.remove(disposable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (disposablesStop != null) {
            throw new IllegalStateException("onStart called multiple times");
        }
        disposablesStop = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposablesStop == null) {
            throw new IllegalStateException("onStop called multiple times or onStart not called");
        }
        disposablesStop.dispose();
        disposablesStop = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposablesDestroy == null) {
            throw new IllegalStateException("onDestroyView called multiple times or onCreate not called");
        }
        disposablesDestroy.dispose();
        disposablesDestroy = null;
    }


    /**
     * Unlike BaseActivity.switchFragment, it never uses replace. It hides the current fragment,
     * then adds the target when it is new or shows it when it is already added. The host must be
     * attached and have frm_container, and the returned transaction is not yet committed.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = this.getActivity().getSupportFragmentManager().beginTransaction();
        if(!targetFragment.isAdded()) {
            //如果当前fragment不为空，就隐藏当前的fragment
            if(BaseActivity.currentFragment != null) {
                fragmentTransaction.hide(BaseActivity.currentFragment);
            }

            fragmentTransaction.add(R.id.frm_container, targetFragment, targetFragment.getClass().getName());
        } else {
            fragmentTransaction.hide(BaseActivity.currentFragment).show(targetFragment);
        }
        BaseActivity.currentFragment = targetFragment;
        return fragmentTransaction;
    }
}
