/*
 * Gives every screen a shared setup path. onCreate either uses the subclass layout as the whole
 * screen or inflates it into the activity_base shell with its toolbar, title and buttons, then
 * binds ButterKnife views, calls init and sets up the right toolbar button from overridable hooks.
 * Two CompositeDisposable pools tie Rx subscriptions to the lifecycle: one lives from onStart to
 * onStop, the other from onCreate to onDestroy. The static currentFragment, shared with
 * BaseFragment, records which fragment switchFragment last put in frm_container.
 */
package com.welvinex.app.nanjing.jianguan.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.config.WelvinexApplication;
import com.welvinex.app.nanjing.jianguan.utils.AppUtil;
import com.welvinex.app.nanjing.jianguan.utils.DisplayUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null outside the onStart to onStop window, which is how addRxStop and removeRx detect a call
     * at the wrong time.
     */
    private CompositeDisposable disposablesStop;
    /**
     * Created in onCreate and disposed and nulled in onDestroy, so it is null only before onCreate
     * and after onDestroy.
     */
    private CompositeDisposable disposablesDestroy;
    protected abstract int bindLayout();
    protected abstract void init();
    /**
     * Set in the constructor so the anonymous click listener in hideParentSoftKeyboard can reach
     * the activity.
     */
    protected BaseActivity instance;

    /**
     * Assigned only on the default activity_base path; they stay null when isCustomLayout returns
     * true.
     */
    public TextView title;
    public Toolbar toolbar;
    public Button toolbar_left_btn,toolbar_right_btn;
    /**
     * Static, so it is shared by every BaseActivity and by BaseFragment.switchFragment. It holds
     * the fragment last passed to switchFragment for frm_container, until its activity is
     * destroyed.
     */
    public static Fragment currentFragment;

    public BaseActivity() {
        instance = this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked so WelvinexApplication.exit() can finish it. onDestroy removes it again.
        WelvinexApplication.getInstance().addActivity(this);
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        if(this.setNoTitleBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        disposablesDestroy = new CompositeDisposable();

        // getExtras returns null when the intent carries no extras, so initParams must accept
        // null. It runs before any layout exists, so it cannot touch views.
        Bundle bundle = this.getIntent().getExtras();
        this.initParams(bundle);
        if(this.isCustomLayout()) {
            this.setContentView(this.bindLayout());
        } else {
            this.setContentView(R.layout.activity_base);
            // The subclass layout replaces this ViewStub through setLayoutResource and inflate,
            // which must happen before ButterKnife.bind so the bound views exist.
            ViewStub container = this.findViewById(R.id.container);
            title = findViewById(R.id.title);
            toolbar = this.findViewById(R.id.toolbar);
            toolbar_left_btn = findViewById(R.id.toolbar_left_btn);
            toolbar_right_btn = findViewById(R.id.toolbar_right_btn);

            // setTitle supplies a string resource id, R.string.empty by default.
            title.setText(setTitle());
            container.setLayoutResource(this.bindLayout());
            container.inflate();

            this.setCoverStatusAndNavigation();
        }
        // Binding follows setContentView so annotated views resolve, and init runs after binding
        // so subclasses can use those views.
        ButterKnife.bind(this);
        init();

        // Runs after init. When setToolbarRightBtnVisible returns true, the content must contain a
        // view with id toolbar_right_btn, including on the custom layout path.
        setRightBtn(setToolbarRightBtnVisible(),setToolbarRightBtnString(),setToolbarRightBtnDrawable());
    }

    public int setTitle() {
        return R.string.empty;
    }

    public boolean setToolbarBack() {
        return true;
    }

    public boolean setToolbarRightBtnVisible() {
        return false;
    }

    /**
     * -1 means no value. setRightBtn then leaves the background unchanged, and for the string hook
     * it shows R.string.empty2.
     */
    public int setToolbarRightBtnDrawable() {
        return -1;
    }

    public int setToolbarRightBtnString() {
        return -1;
    }

    /**
     * For example, arguments (true, -1, -1) make the button visible with R.string.empty2 and its
     * layout background. A false flag leaves the button as the layout defines it.
     */
    private void setRightBtn(boolean flag,int stringRes,int drawableRes) {
        if(flag) {
            Button btn = findViewById(R.id.toolbar_right_btn);
            btn.setVisibility(View.VISIBLE);
            btn.setText(stringRes == -1 ?
                    R.string.empty2 : stringRes);
            if(drawableRes != -1) {
                btn.setBackgroundResource(drawableRes);
            }
        }
    }

    public boolean setNoTitleBar() {
        return false;
    }

    /**
     * Lets content draw under the status bar, then grows the toolbar to cover it. If the status
     * bar is 24 px and DisplayUtil.xmlDip2px returns 56 for tool_bar_height, the toolbar becomes
     * 80 px tall with a 24 px top padding, so its contents sit below the status bar.
     */
    private void setCoverStatusAndNavigation() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = AppUtil.getStatusBarHeight(this);
            // Skipped when the status bar height is 0, which leaves the toolbar at its layout
            // size.
            if (statusHeight > 0 && null != toolbar) {
                AppBarLayout.LayoutParams ablp = new AppBarLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ablp.height = statusHeight + DisplayUtil.xmlDip2px(this, R.dimen.tool_bar_height);
                toolbar.setLayoutParams(ablp);
                toolbar.setPadding(0, statusHeight, 0, 0);
            }
        }
    }

    public void initParams(Bundle params) {}

    /**
     * Returning true makes bindLayout the entire content: no toolbar, no title and no status bar
     * adjustment.
     */
    public boolean isCustomLayout() {
        return false;
    }

    public void startActivity(Class<?> clz) {
        this.startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if(bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if(bundle != null) {
            intent.putExtras(bundle);
        }

        this.startActivityForResult(intent, requestCode);
    }

    /**
     * The disposable is disposed at the next onStop. It throws when called before onStart or after
     * onStop, and true is its only return value.
     */
    public boolean addRxStop(Disposable disposable) {
        if (disposablesStop == null) {
            throw new IllegalStateException("addUtilStop should be called between onStart and onStop");
        }
        disposablesStop.add(disposable);
        return true;
    }

    /**
     * The disposable is disposed in onDestroy.
     */
    public boolean addRxDestroy(Disposable disposable) {
        if (disposablesDestroy == null) {
            throw new IllegalStateException("addUtilDestroy should be called between onCreate and onDestroy");
        }
        disposablesDestroy.add(disposable);
        return true;
    }

    /**
     * Tries both pools. In RxJava 2, CompositeDisposable.remove also disposes the disposable when
     * it was in that pool.
     */
    public void removeRx(Disposable disposable) {
        if (disposablesStop == null && disposablesDestroy == null) {
            throw new IllegalStateException("remove should not be called after onDestroy");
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
        // A pool that still exists here means onStop did not run since the last onStart.
        if (disposablesStop != null) {
            throw new IllegalStateException("onStart called multiple times");
        }
        disposablesStop = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposablesStop == null) {
            throw new IllegalStateException("onDestroy 多次调用或者 onCreate 没有调用");
        }
        // A fresh pool is made on each onStart because a disposed CompositeDisposable disposes
        // anything added to it later.
        disposablesStop.dispose();
        disposablesStop = null;
    }

    @Override
    public void onDestroy() {
        // Checked before super.onDestroy detaches the fragment from this activity.
        if (currentFragment != null && currentFragment.getActivity() == this) {
            currentFragment = null;
        }
        super.onDestroy();
        WelvinexApplication.getInstance().removeActivity(this);
        // This check follows super.onDestroy and removal from the application list, so those steps
        // still run when it throws.
        if (disposablesDestroy == null) {
            throw new IllegalStateException("onDestroy 多次调用或者 onCreate 没有调用");
        }
        disposablesDestroy.dispose();
        disposablesDestroy = null;
    }

    /**
     * The argument is passed to findViewById, and tapping that view hides the soft keyboard.
     */
    protected void hideParentSoftKeyboard(int resLayout) {
        findViewById(resLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.hideSoftKeyboard(instance);
            }
        });
    }

    /**
     * Returns an uncommitted transaction, and the caller must commit it. The first call in this
     * activity replaces whatever is in frm_container, including fragments restored after a
     * recreation. Later calls hide the current fragment and then add or show the target.
     * Fragments are tagged with their class name.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // A currentFragment from another activity counts as none here, so the first switch in a
        // new activity always takes the replace branch.
        if(currentFragment == null || currentFragment.getActivity() != this) {
            //添加替换操作
            fragmentTransaction.replace(R.id.frm_container,targetFragment, targetFragment.getClass().getName());
        } else {
            if(!targetFragment.isAdded()) {
                //如果当前fragment不为空，就隐藏当前的fragment
                if(currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }

                fragmentTransaction.add(R.id.frm_container, targetFragment, targetFragment.getClass().getName());
            } else {
                fragmentTransaction.hide(currentFragment).show(targetFragment);
            }
        }
        // Updated at once, not at commit, so currentFragment names the target even before the
        // caller commits.
        currentFragment = targetFragment;
        return fragmentTransaction;
    }

}
