/*
 * Runs the launch sequence: fetch the app config, then the splash advert, then choose the next
 * screen by login state. initData2 binds views, creates the view models and the login-result
 * observer, and starts a SKU-details fetch. initEvents checks language resources and starts the
 * config request. Whether the config succeeds or fails, the advert is loaded and checkLogin then
 * picks one of three paths. If a photo advert arrived, each navigation waits 3000 ms on
 * delayHandler; onDestroy cancels any pending wait and releases the binding.
 */
package com.selriria.dranerex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.response.LoginResponse;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.network.ApiCallback;
import com.selriria.dranerex.network.ApiClient;
import com.selriria.dranerex.service2.AppApi;
import com.selriria.dranerex.model.AdvBean;
import com.selriria.dranerex.model.AppConfs;
import com.selriria.dranerex.model.GetSkuDetailBean;
import com.selriria.dranerex.model.manager.ConfigFlags;
import com.selriria.dranerex.repository.AppConfsRepo;
import com.selriria.dranerex.repository.I18nRepo;
import com.selriria.dranerex.repository.VisitorRepo;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.AdminViewMOdel;
import com.selriria.dranerex.vm.LoginViewModel;
import com.selriria.dranerex.vm.MiscViewModel;
import com.holo.R;

import java.util.List;

public class SplashActivity extends BaseActivity {

	private Unbinder unbinder;
	@BindView(R.id.iv_pic)
	AppCompatImageView ivPic;

	private LoginViewModel loginViewModel;

	private VisitorRepo visitorRepo;

	/**
	 * Read inside the config callbacks, so it must be assigned by the time the config response
	 * arrives.
	 */
	private AdminViewMOdel adminViewModel;

	private MiscViewModel miscViewModel;


	/**
	 * Set in the advert observer just before that observer calls checkLogin, so checkLogin and the
	 * login-result observer see it. Nothing in this class sets it back to false.
	 */
	private boolean hasPhotoAdv = false;

	/**
	 * Created at construction on the thread that builds the activity, and used only for the 3000
	 * ms delayed navigations.
	 */
	private final Handler delayHandler = new Handler();

	@Override
	protected int getLayoutRes() {
		LogUtils.d("权限崩溃启动测试", "SplashActivity_onCreate");
		return R.layout.activity_splash;
	}

	@Override
	protected void initEvents() {

		//语言包初始化
		I18nRepo.getInstance().checkResource();

		// Starts the chain that ends in checkLogin.
		loadAppConfig();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// removeCallbacksAndMessages(null) drops every pending runnable, including the 3000 ms
		// navigation posts, so a screen closed during the wait starts nothing.
		delayHandler.removeCallbacksAndMessages(null);
		if (CheckUtils.isNotNull(unbinder)) {
			unbinder.unbind();
		}
	}


	@Override
	protected void initData2(@Nullable Bundle savedInstanceState) {
		unbinder = ButterKnife.bind(this);
		visitorRepo = new VisitorRepo();
		// ViewModelProviders.of(this) returns the same instance to this activity across
		// configuration changes.
		loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

		miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);


		// login states: 1 success, 2 error, 3 failed, 4 cancelled, 5 needs registration
		loginViewModel.getLoginResult().observe(this, response -> {
			switch (response.getState()) {
				case LoginResponse.SUCCEED:
					LogUtils.d("AF", "登录成功");
					dismissLoading();
					visitorRepo.setHadLogin(true);

					// With a photo advert, SplashHomeRunnable runs after 3000 ms; otherwise the
					// main screen starts at once, with true as the second argument.
					if (hasPhotoAdv) {
						delayHandler.postDelayed(new SplashHomeRunnable(SplashActivity.this), 3000);
					} else {
						getHostActivity();
						startActivity(MainActivity.getStartIntent(this, true));
						finish();
					}
					break;

				case LoginResponse.FAILED:
					showTimedMessage(response.getMsg(), false);
					break;

				case LoginResponse.AUTH_CANCEL:
					showTimedMessageRes(R.string.auth_cancel, false);
					break;

				case LoginResponse.AUTH_FAILED:
					showTimedMessageRes(R.string.auth_failed, false);
					break;

				// Only hides loading; no screen change happens here.
				case LoginResponse.NEED_REGISTER:
					dismissLoading();
					break;
			}
		});
		adminViewModel = ViewModelProviders.of(this).get(AdminViewMOdel.class);


		// Starts the SKU-details fetch; its items are added to AppConstants.skuDetailList.
		isTranslucent();

	}

	@Override
	protected void initViews() {

	}


	// Loads the app config, then the splash advert, then continues with the login check
	private void loadAppConfig() {
		ApiClient.create(AppApi.class).getAppConfig(new BaseParam()).enqueue(new ApiCallback<BaseResponse<AppConfs>>() {
			@Override
			public void onSuccess(BaseResponse<AppConfs> resp) {
				if (resp.succeed()) {
					// The config is saved first; its flags are then copied into the ConfigFlags
					// singleton.
					new AppConfsRepo().save(resp.getData());
					ConfigFlags.getInstance().setShowFacebook(resp.getData().showFacebook());
					ConfigFlags.getInstance().setShowGoogle(resp.getData().showGoogle());
					ConfigFlags.getInstance().setShowImei(resp.getData().ismShowImei());
					ConfigFlags.getInstance().setShowPhone(resp.getData().showPhone());

					//保存相关信息
					AppConfs appConfs = resp.getData();
					AppConstants.publicPhotoCount = appConfs.getPublicPhotoCount();
					AppConstants.privatePhotoCount = appConfs.getPrivatePhotoCount();
					// Each media count is photos plus videos; for example, 6 public photos and 3
					// public videos give a publicMediaCount of 9.
					AppConstants.publicMediaCount = appConfs.getPublicPhotoCount() + appConfs.getPublicVideoCount();
					AppConstants.privateMediaCount = appConfs.getPrivatePhotoCount() + appConfs.getPrivateVideoCount();
					AppConstants.publicVideoCount = appConfs.getPublicVideoCount();
					AppConstants.privateVideoCount = appConfs.getPrivateVideoCount();
				}
				// Success and failure of the config request both lead to the same advert handling.
				// Each path ends in checkLogin, so login goes ahead whatever the advert
				// result.
				adminViewModel.loadAdvert().observe(SplashActivity.this, new Observer<BaseResponse<AdvBean>>() {
					@Override
					public void onChanged(@Nullable BaseResponse<AdvBean> response) {
						// A failed advert response shows its message as a toast but still falls
						// through to checkLogin.
						if (response.succeed()) {
							AdvBean advert = response.getData();
							// Null advert data hides the image view. A non-PHOTO type leaves it
							// visible with hasPhotoAdv false, so navigation is immediate.
							if (CheckUtils.isNotNull(advert)) {
								if ("PHOTO".equals(advert.getType())) {
									hasPhotoAdv = true;
									// hasPhotoAdv is already true even when the picture is empty,
									// so the 3000 ms wait still applies.
									if (CheckUtils.isNotEmpty(advert.getPicture())) {
										getHostActivity();
										// Glide.with refuses an activity that is already
										// destroyed; skipping while finishing avoids starting a
										// load for a closing screen.
										if (!isFinishing()) {
											getHostActivity();
											// DiskCacheStrategy.ALL caches both the source and the
											// decoded image, so a later launch can show the advert
											// from disk.
											Glide.with((Activity) SplashActivity.this).load(advert.getPicture())
													.placeholder(R.drawable.ic_default_cover).error(R.drawable.ic_default_cover)
													.diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
										}
									}
								}
							} else {
								ivPic.setVisibility(View.GONE);
							}
						} else {
							getHostActivity();
							ToastUtils.showShort(SplashActivity.this, response.getMsg());
						}
						//请求接口：判断是否已经登录，没有登录再次请求注册
						checkLogin();
					}
				});
			}

			@Override
			public void onError(String msg) {
				// Repeats the success path's advert handling, so a failed config request does not
				// block launch. The AppConstants counts keep whatever values they already had.
				adminViewModel.loadAdvert().observe(SplashActivity.this, new Observer<BaseResponse<AdvBean>>() {
					@Override
					public void onChanged(@Nullable BaseResponse<AdvBean> response) {
						if (response.succeed()) {
							AdvBean advert = response.getData();
							if (CheckUtils.isNotNull(advert)) {
								if ("PHOTO".equals(advert.getType())) {
									hasPhotoAdv = true;
									if (CheckUtils.isNotEmpty(advert.getPicture())) {
										getHostActivity();
										if (!isFinishing()) {
											getHostActivity();
											Glide.with((Activity) SplashActivity.this).load(advert.getPicture())
													.placeholder(R.drawable.ic_default_cover).error(R.drawable.ic_default_cover)
													.diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
										}
									}
								}
							} else {
								ivPic.setVisibility(View.GONE);
							}
						} else {
							getHostActivity();
							ToastUtils.showShort(SplashActivity.this, response.getMsg());
						}
						//请求接口：判断是否已经登录，没有登录再次请求注册
						checkLogin();


					}
				});
			}
		});
	}

	// Caches the SKU details
	private void isTranslucent() {
		// Each successful delivery adds its items to the shared static list without clearing it
		// first.
		miscViewModel.getSkuDetails().observe(this, new Observer<BaseResponse<List<GetSkuDetailBean>>>() {
			@Override
			public void onChanged(@Nullable BaseResponse<List<GetSkuDetailBean>> listBaseResponse) {
				if (listBaseResponse.succeed()) {
					AppConstants.skuDetailList.addAll(listBaseResponse.getData());
				}
			}
		});
	}

	private void checkLogin() {
		// A stored login runs the quick-login request. Without one, a visitor flag from an earlier
		// success leads to the login screen. With neither, a fresh quick login starts.
		if (loginViewModel.isLoggedIn()) {
			loginViewModel.quickLoginRequest().observe(this, resp -> {
				// On success it opens the main screen with no second argument, unlike the login
				// observer; on failure it only shows a toast and stays here.
				if (resp.succeed()) {
					if (hasPhotoAdv) {
						delayHandler.postDelayed(new SplashCheckLoginRunnable(SplashActivity.this), 3000);
					} else {
						LogUtils.d("AF", "splasActvity========checkLogin");
						getHostActivity();
						startActivity(MainActivity.getStartIntent(this));
						finish();
					}
				} else {
					getHostActivity();
					ToastUtils.showShort(this, resp.getMsg());
				}
			});
		} else if (visitorRepo.hadLogin()) {
			if (hasPhotoAdv) {
				// This runnable holds the activity until it runs or onDestroy removes it.
				delayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getHostActivity();
						startActivity(LoginActivity.createIntent(SplashActivity.this, false));
						finish();
					}
				}, 3000);
			} else {
				getHostActivity();
				startActivity(LoginActivity.createIntent(SplashActivity.this, false));
				finish();
			}
		} else {
			loginViewModel.quickLogin(SplashActivity.this, SplashActivity.this);
		}
	}
}
