/*
 * Shows two decks of suggested names built from a local SQLite names table and the user's stored
 * birth time, surname, sex and name length: a single deck (m, subList, dajiList, with a card view
 * and a vertical list) and a double deck fixed at two characters (m2, subList2, dajiList2, card
 * view only). resetAll converts the birth time to a lunar date, then background threads in getBaZi
 * and getBaZi2 load and filter candidates and call setNameList or setNameList2. Those methods
 * score batches off the UI thread and rebuild the adapters or refresh them on the UI thread.
 * Without pro and with ads on, the card views show five names plus an ad card, and a completed
 * reward video unlocks five more. Buying or restoring pro reloads both decks in full.
 */
package com.lb.naming.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.lb.naming.OnRecyclerAdAndProClick;
import com.lb.naming.R;
import com.lb.naming.adapter.CollectAdapter;
import com.lb.naming.application.App;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.test.CardAdapter2;
import com.lb.naming.test.CardAdapter3;
import com.lb.naming.test.NewCardAdapter;
import com.lb.naming.util.AnimUtil;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DBManager;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.LunarManager;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.view.DialogHelper;
import com.lb.naming.view.WaitDialog;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import per.goweii.anylayer.Alignment;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The single deck and the double deck keep parallel fields that differ only by a trailing 2. The
 * field al holds whichever AnyLayer was created last: the loading layer, the guide or the purchase
 * dialog. The isShow checks on it keep a new layer from opening while one is up.
 */
public class DajiNameActivity extends BaseActivity {


	@BindView(R.id.rv_namelist)
	RecyclerView rv_namelist;
	@BindView(R.id.rl_loading)
	RelativeLayout rl_loading;
	@BindView(R.id.rl_list_none)
	RelativeLayout rl_list_none;
	@BindView(R.id.rl_list_none2)
	RelativeLayout rl_list_none2;
	@BindView(R.id.syt_getpro_daji)
	RelativeLayout syt_getpro_daji;
	@BindView(R.id.dsv_namelist)
	DiscreteScrollView dsv_namelist;
	@BindView(R.id.dsv_namelist_dou)
	DiscreteScrollView dsv_namelist_dou;
	@BindView(R.id.iv_list_single)
	ImageView iv_list_single;
	@BindView(R.id.iv_list_dou)
	ImageView iv_list_dou;
	@BindView(R.id.tv_list_single)
	TextView tv_list_single;
	@BindView(R.id.tv_list_dou)
	TextView tv_list_dou;
	@BindView(R.id.iv_tolist)
	ImageView iv_tolist;
	@BindView(R.id.rl_single)
	RelativeLayout rl_single;
	@BindView(R.id.rl_double)
	RelativeLayout rl_double;
	/**
	 * Card adapter for the single deck. It is bound to subList, or to newSubList when the user has
	 * no pro and ads are on.
	 */
	CardAdapter2 adapter;
	/**
	 * Card adapter for the double deck. It is chosen by the same rule over subList2 and
	 * newSubList2.
	 */
	NewCardAdapter adapter2;
	/**
	 * Vertical list adapter for the single deck, always bound to the full subList.
	 */
	CardAdapter3 listadapter;
	/**
	 * Opened by getBaZi on a background thread. It is closed by getData after the first fill, or
	 * in setNameList's refresh branch.
	 */
	SQLiteDatabase db;
	/**
	 * The double deck's database handle, opened by getBaZi2 and closed by getData2 or
	 * setNameList2.
	 */
	SQLiteDatabase db2;
	/**
	 * Set by resetAll and read by both loading threads, both adapters and the detail intents.
	 */
	LunarManager.LunarCalendar lunar;
	/**
	 * Zi entries for the one or two characters of the "fname" preference. They are passed to
	 * scoring and to the adapters.
	 */
	List<Zi> fns = new ArrayList<>();
	List<MingZi> dajiM = new ArrayList<>();
	/**
	 * The names now shown in the single deck, filled up to 99 by setNameList.
	 */
	List<MingZi> subList = new ArrayList<>();
	/**
	 * Names that scored above 80 and are not shown yet, which setNameList pages into subList.
	 */
	List<MingZi> dajiList = new ArrayList<>();
	/**
	 * Keeps the names that scored 80 or less. Each later pass adds its new batch to them before
	 * countScore runs again on the whole list.
	 */
	List<MingZi> reflushList = new ArrayList<>();
	/**
	 * Unscored candidates for the single deck. It stays null until getBaZi has run, and getBaZi
	 * shuffles it.
	 */
	List<MingZi> m;
	List<MingZi> m2;
	/**
	 * Shared by every layer this activity shows, so a new layer replaces the reference to the last
	 * one.
	 */
	AnyLayer al;
	int msize = 0;
	int mpaddingSize = 0;
	boolean toPay = false;
	/**
	 * Read again in initView, so the value set here only counts until then.
	 */
	boolean isPro = PreferenceUtil.getBoolean("pro", false);
	boolean isReq = false;
	/**
	 * Shown in the purchase dialog by App.getPro together with originalPrice.
	 */
	private String price = "18";
	private String originalPrice = "36.00";
	List<Zi> fns2 = new ArrayList<>();
	List<MingZi> subList2 = new ArrayList<>();
	List<MingZi> dajiList2 = new ArrayList<>();
	List<MingZi> reflushList2 = new ArrayList<>();
	/**
	 * Blocks a second detail screen from opening on a double tap. onResume clears it.
	 */
	private boolean isButtonClick = false;
	private List<MingZi> dajiM2 = new ArrayList<>();
	/**
	 * Gated prefix of subList for free users: names followed by an ad card when more names remain.
	 */
	private List<MingZi> newSubList = new ArrayList<>();
	private List<MingZi> newSubList2 = new ArrayList<>();
	/**
	 * 0 while the single deck tab is shown, 1 for the double deck. Reward unlocks use it to pick
	 * the list to extend.
	 */
	private int single = 0;
	private int clickWay = 0;
	/**
	 * The six-second fallback timer unlocks names only when this is 1. Otherwise it shows a retry
	 * toast. Either way it resets to 0.
	 */
	private int mAdError = 0;
	String tag = "daji";
	/**
	 * Set once pro is unlocked here. Every exit path then finishes with result code 101.
	 */
	private boolean isGoPro = false;

	@Override
	protected int getLayout() {
		return R.layout.activity_namelist;
	}

	/**
	 * Clears the double-tap guard on return from the detail screen, so another name can be opened.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isButtonClick = false;
	}

	/**
	 * Hides the pro banner, applies the pro layout when the preference says so, then starts
	 * loading. Swiping back is treated like the back button.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		syt_getpro_daji.setVisibility(View.GONE);
		isPro = PreferenceUtil.getBoolean("pro", false);
		if (isPro) {
			setViewAfter();
		}
		// The "newpro" preference forces a reload. Clearing subList and m lets resetAll's empty
		// checks pass. The flag is then cleared, so this happens once. The null checks matter
		// because m is null on a fresh start.
		if (PreferenceUtil.getBoolean("newpro", false)) {
			if (subList != null && m != null) {
				subList.clear();
				m.clear();
			}
			PreferenceUtil.put("newpro", false);
		}
		resetAll();
		// This wait dialog is used only while a reward video loads, separate from the AnyLayer
		// loading layer.
		mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
		getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
				// Finishes as soon as the swipe settles, passing 101 when pro was unlocked, the
				// same as onBackPressed.
				if (SwipeBackLayout.STATE_SETTLING == state) {
					if (isGoPro) {
						setResult(101);
						finish();
					} else {
						finish();
					}
				}
			}

			@Override
			public void onEdgeTouch(int edgeFlag) {

			}

			@Override
			public void onScrollOverThreshold() {

			}
		});
	}

	private WaitDialog mWaitDialog;

	private void showDialog() {
		// Shows the dialog only when it is not already up, so repeated ad taps do not stack calls.
		if (mWaitDialog != null && !mWaitDialog.isShowing()) {
			mWaitDialog.show();
		}
	}

	private void hideDialog() {
		if (mWaitDialog != null && mWaitDialog.isShowing()) {
			mWaitDialog.dismiss();
		}
	}

	/**
	 * Converts 80 dp and 10 dp to pixels for this screen's density on each start.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		msize = CommonUtil.dpToPx(getResources(), 80);
		mpaddingSize = CommonUtil.dpToPx(getResources(), 10);

	}

	/**
	 * Result 101 from the detail screen refreshes the collect state on both card adapters. Result
	 * 102 unlocks pro the way showGoPro does, but without the pro layer or the "pro" preference
	 * write.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (101 == resultCode) {
			if (adapter != null) {
				adapter.updateCollect();
				adapter.notifyDataSetChanged();
			}
			if (adapter2 != null) {
				adapter2.updateCollect();
				adapter2.notifyDataSetChanged();
			}
		} else if (102 == resultCode) {
			isPro = true;
			subList.clear();
			subList2.clear();
			// m and m2 must already be loaded here, so this path assumes both loading threads have
			// finished.
			m.clear();
			m2.clear();
			resetAll();
			setViewAfter();
			isGoPro = true;
		}
	}

	/**
	 * Reloads a deck only when its candidate list is null, or when both the candidates and the
	 * shown list are empty. Either deck can therefore be reloaded alone. The loading itself runs
	 * on new threads, so this returns at once.
	 */
	private void resetAll() {
		Log.e("111", "121651321");
		if (m == null || ((m.size() == 0) && (subList.size() == 0))) {
			// Only the single deck shows the loading layer. setNameList hides it when that deck is
			// ready.
			showmDialog();
			Log.i("zzz", "getbaizi:" + System.currentTimeMillis());
			// The birth preference must hold at least four dot-separated integers: year, month,
			// day and hour, in the order solar2lunar takes them. Leading zeros such as "08" parse
			// to 8. Fewer parts, or a part that is not a number, throws here.
			String birth = PreferenceUtil.getString("birth", "1992.08.27.07");
			String[] split = birth.split("\\.");
			int[] birthS = new int[4];
			for (int i = 0; i < 4; i++) {
				birthS[i] = Integer.parseInt(split[i]);
			}
			// Both blocks assign the same lunar value, and both threads read this field.
			lunar = new LunarManager().solar2lunar(birthS[0], birthS[1], birthS[2], birthS[3]);
			Log.i("PRO高级版1", "获取八字:" + System.currentTimeMillis());
			new Thread() {
				@Override
				public void run() {
					getBaZi();
				}
			}.start();
		}
		// Same reload check for the double deck. It starts its own thread but no loading layer.
		if (m2 == null || ((m2.size() == 0) && (subList2.size() == 0))) {
			Log.i("zzz", "getbaizi:" + System.currentTimeMillis());
			String birth = PreferenceUtil.getString("birth", "1992.08.27.07");
			String[] split = birth.split("\\.");
			int[] birthS = new int[4];
			for (int i = 0; i < 4; i++) {
				birthS[i] = Integer.parseInt(split[i]);
			}
			lunar = new LunarManager().solar2lunar(birthS[0], birthS[1], birthS[2], birthS[3]);
			Log.i("PRO高级版1", "获取八字:" + System.currentTimeMillis());
			new Thread() {
				@Override
				public void run() {
					getBaZi2();
				}
			}.start();
		}
	}

	/**
	 * Runs on the UI thread after the first fill. It builds the single deck's views, then closes
	 * db because no more queries follow.
	 */
	public void getData() {
		initDSV();
		db.close();
	}


	/**
	 * Double deck counterpart: builds its card view, then closes db2.
	 */
	public void getData2() {
		initDSV2();
		db2.close();
	}

	private void hidemDialog() {
		// Posts to the UI thread so the background loading code can call it too.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (al != null && al.isShow()) {
					al.dismiss();
				}
			}
		});
	}

	private void showmDialog() {
		// Builds a loading layer that the back key and outside taps cannot close. It is skipped
		// while any layer in al is showing, so it never covers an open purchase dialog.
		if (al == null || (!al.isShow())) {
			View view = LayoutInflater.from(this).inflate(R.layout.popwindow_loading, null);
			al = AnyLayer.with(this)
					.cancelableOnClickKeyBack(false)
					.cancelableOnTouchOutside(false)
					.contentView(view)
					.alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
					.backgroundColorInt(Color.parseColor("#66000000"))
					.contentAnim(new LayerManager.IAnim() {
						@Override
						public Animator inAnim(View target) {
							return AnimHelper.createAlphaInAnim(target);
						}

						@Override
						public Animator outAnim(View target) {
							return AnimHelper.createAlphaOutAnim(target);
						}
					});
			al.show();
		}
	}

	/**
	 * Two-step guide layer. A tap on the first panel swaps to the second and starts its animation.
	 * A tap on the second dismisses the layer through hidemDialog.
	 */
	private void showmGuide() {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_guide, null);
		ImageView iv_hand1 = view.findViewById(R.id.iv_hand1);
		iv_hand1.startAnimation(AnimUtil.shakeAnimation(10));
		al = AnyLayer.with(this)
				.cancelableOnTouchOutside(false)
				.contentView(view)
				.alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
				.backgroundColorInt(Color.parseColor("#66000000"))
				.onClick(new LayerManager.OnLayerClickListener() {
					@Override
					public void onClick(AnyLayer anyLayer, View v) {
						switch (v.getId()) {
							case R.id.rl_swipe_1:
								view.findViewById(R.id.rl_swipe_1).setVisibility(View.GONE);
								view.findViewById(R.id.rl_swipe_2).setVisibility(View.VISIBLE);
								ImageView iv_hand2 = view.findViewById(R.id.iv_hand2);
								iv_hand2.startAnimation(AnimUtil.scalePictureFormCode(DajiNameActivity.this));
								break;
							case R.id.rl_swipe_2:
								hidemDialog();
								break;
							default:
								break;
						}
					}
				}, R.id.rl_swipe_1, R.id.rl_swipe_2)
				.contentAnim(new LayerManager.IAnim() {
					@Override
					public Animator inAnim(View target) {
						return AnimHelper.createAlphaInAnim(target);
					}

					@Override
					public Animator outAnim(View target) {
						return AnimHelper.createAlphaOutAnim(target);
					}
				});
		al.show();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Shared by both decks' reward flows. Only the most recently started timer can be cancelled by
	 * the ad callbacks.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Builds the double deck's card adapter over one of three lists: the full subList2 for pro,
	 * the gated newSubList2 for free users with ads, or the full subList2 for free users without
	 * ads. It then attaches paging and scaling, hides the loader and toggles the empty view.
	 */
	private void initDSV2() {
		if (dsv_namelist_dou != null) {
			if (isPro) {
				adapter2 = new NewCardAdapter(this, subList2, fns2, isPro, listener2, lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点", new OnRecyclerAdAndProClick() {
					@Override
					public void onRecyclerAdClick() {
					}

					@Override
					public void onRecyclerProClick() {
					}
				});
			} else {
				if (CommonUtil.isShowAd()) {
					// The gated list is built only while it is empty, so building again does not
					// add duplicates. With 99 names it holds 5 names plus an ad card, 6 entries.
					// With 4 names it holds those 4 and no ad card.
					if (newSubList2.size() == 0) {
						if (subList2.size() > 5) {
							for (int i = 0; i < 5; i++) {
								newSubList2.add(subList2.get(i));
							}
							// A placeholder entry named "ad". The unlock code below always drops
							// the last entry and treats it as this card.
							MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
							newSubList2.add(ad);
						} else {
							for (int i = 0; i < subList2.size(); i++) {
								newSubList2.add(subList2.get(i));
							}
						}
					}
					adapter2 = new NewCardAdapter(this, newSubList2, fns2, isPro, listener2, lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点", new OnRecyclerAdAndProClick() {
						@Override
						public void onRecyclerAdClick() {
							// The wait dialog covers the ad load. The six-second timer is a
							// fallback in case the ad never reports that it showed.
							showDialog();
							// 6000 ms total with a tick each second. The ticks only log the
							// seconds left.
							countDownTimer = new CountDownTimer(6*1000, 1000){
								@Override
								public void onTick(long l) {
									Log.e("1910","l: "+l/1000);
								}

								@Override
								public void onFinish() {
									hideDialog();
									if (mAdError == 1) {
										mAdError = 0;
										// Which list grows depends on the tab shown, not on the
										// adapter whose ad card was tapped.
										if (single == 0) {
											// Trace: 6 entries (5 names plus ad) fall in 6..10, so
											// the ad is removed, indices 5 to 9 are added when
											// subList has more than 10, and a new ad follows,
											// giving 11. At 11 the else branch runs: remove the ad
											// to get 10, add indices 10 to 14, then an ad, giving
											// 16. When 5 or fewer names remain, they are all added
											// with no ad card, so the card goes away.
											if (newSubList.size() > 5 && newSubList.size() < 11) {
												newSubList.remove(newSubList.size() - 1);
												if (subList.size() - newSubList.size() > 5) {
													for (int i = newSubList.size(); i < 10; i++) {
														newSubList.add(subList.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList.add(ad);
												} else {
													for (int i = newSubList.size(); i < subList.size(); i++) {
														newSubList.add(subList.get(i));
													}
												}
											} else {
												newSubList.remove(newSubList.size() - 1);
												int size = newSubList.size();
												if (subList.size() - newSubList.size() > 5) {
													for (int i = newSubList.size(); i < size + 5; i++) {
														newSubList.add(subList.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList.add(ad);
												} else {
													for (int i = newSubList.size(); i < subList.size(); i++) {
														newSubList.add(subList.get(i));
													}
												}
											}
											// Hands the grown list to the card adapter.
											adapter.updateMzs(newSubList);
										} else {
											if (newSubList2.size() > 5 && newSubList2.size() < 11) {
												newSubList2.remove(newSubList2.size() - 1);
												if (subList2.size() - newSubList2.size() > 5) {
													for (int i = newSubList2.size(); i < 10; i++) {
														newSubList2.add(subList2.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList2.add(ad);
												} else {
													for (int i = newSubList2.size(); i < subList2.size(); i++) {
														newSubList2.add(subList2.get(i));
													}
												}
											} else {
												newSubList2.remove(newSubList2.size() - 1);
												int size = newSubList2.size();
												if (subList2.size() - newSubList2.size() > 5) {
													for (int i = newSubList2.size(); i < size + 5; i++) {
														newSubList2.add(subList2.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList2.add(ad);
												} else {
													for (int i = newSubList2.size(); i < subList2.size(); i++) {
														newSubList2.add(subList2.get(i));
													}
												}
											}
											adapter2.updateMzs(newSubList2);
										}
									} else {
										Toast.makeText(DajiNameActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
										mAdError = 0;
									}
								}
							};
							countDownTimer.start();
							// Requests a reward video with the ad server and the "adJson"
							// parameters from the app config.
							BFYAdMethod.showRewardVideoAd(DajiNameActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
								@Override
								public void onShowRewardVideo(boolean isSuccess) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											hideDialog();
											countDownTimer.cancel();
										}
									});
								}

								@Override
								public void onCloseRewardVideo(boolean isComplete) {
									// Only a video watched to the end counts. It increments the
									// "home_pro" preference counter, then unlocks the next five
									// names with the same rules as the timer fallback, 300 ms
									// later.
									if (isComplete) {
										PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
										// The Handler binds to the looper of the thread that
										// delivers this callback.
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {
												if (single == 0) {
													if (newSubList.size() > 5 && newSubList.size() < 11) {
														newSubList.remove(newSubList.size() - 1);
														if (subList.size() - newSubList.size() > 5) {
															for (int i = newSubList.size(); i < 10; i++) {
																newSubList.add(subList.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList.add(ad);
														} else {
															for (int i = newSubList.size(); i < subList.size(); i++) {
																newSubList.add(subList.get(i));
															}
														}
													} else {
														newSubList.remove(newSubList.size() - 1);
														int size = newSubList.size();
														if (subList.size() - newSubList.size() > 5) {
															for (int i = newSubList.size(); i < size + 5; i++) {
																newSubList.add(subList.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList.add(ad);
														} else {
															for (int i = newSubList.size(); i < subList.size(); i++) {
																newSubList.add(subList.get(i));
															}
														}
													}
													adapter.updateMzs(newSubList);
												} else {
													if (newSubList2.size() > 5 && newSubList2.size() < 11) {
														newSubList2.remove(newSubList2.size() - 1);
														if (subList2.size() - newSubList2.size() > 5) {
															for (int i = newSubList2.size(); i < 10; i++) {
																newSubList2.add(subList2.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList2.add(ad);
														} else {
															for (int i = newSubList2.size(); i < subList2.size(); i++) {
																newSubList2.add(subList2.get(i));
															}
														}
													} else {
														newSubList2.remove(newSubList2.size() - 1);
														int size = newSubList2.size();
														if (subList2.size() - newSubList2.size() > 5) {
															for (int i = newSubList2.size(); i < size + 5; i++) {
																newSubList2.add(subList2.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList2.add(ad);
														} else {
															for (int i = newSubList2.size(); i < subList2.size(); i++) {
																newSubList2.add(subList2.get(i));
															}
														}
													}
													adapter2.updateMzs(newSubList2);
												}
											}
										}, 300);
									} else {
										// An unfinished video shows a toast and unlocks nothing.
										ToastUtils.showShort("未看完，不能获得奖励！");
									}
								}

								@Override
								public void onErrorRewardVideo(boolean isCache, String msg, int code, boolean isSuccess) {
								}

								@Override
								public void onGetReward(boolean b, int i, String s, int i1, String s1) {

								}
							});
						}

						@Override
						public void onRecyclerProClick() {
							// Opens the purchase dialog unless another layer is showing. Buy goes
							// to checkToPay and then payForPro. Restore calls restorePay and, on
							// success, saves pro and reloads through showGoPro. The last two
							// buttons open the user agreement or the privacy page.
							if (!isPro) {
								clickWay = 1;
								if (al != null && al.isShow()) return;
								al = App.getPro(price, originalPrice, 0, DajiNameActivity.this, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										switch (v.getId()) {
											case R.id.btn_pro_buy:
												checkToPay();
												break;
											case R.id.tv_pro_restore:
												PayUtil.restorePay(DajiNameActivity.this, new PayListener.GetPayResult() {
													@Override
													public void onSuccess() {
														PreferenceUtil.put("pro", true);
														hidemDialog();
														showGoPro();
													}
												});
												break;
											case R.id.tv_terms_of_use:
												BFYMethod.openUrl(DajiNameActivity.this, Enum.UrlType.UrlTypeUserAgreement);
												break;
											case R.id.tv_privacy:
												BFYMethod.openUrl(DajiNameActivity.this, Enum.UrlType.UrlTypePrivacy);
												break;
										}
									}
								});
								al.show();
							}
						}
					});
				} else {
					// Free user with ads off: the full list, with ad and pro callbacks that do
					// nothing.
					adapter2 = new NewCardAdapter(this, subList2, fns2, isPro, listener2, lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点", new OnRecyclerAdAndProClick() {
						@Override
						public void onRecyclerAdClick() {
						}

						@Override
						public void onRecyclerProClick() {
						}
					});
				}
			}

			// Ad and pro taps in the pro case do nothing here, because those callbacks are empty.
			dsv_namelist_dou.setAdapter(adapter2);
			dsv_namelist_dou.addOnScrollListener(scrollListener2);
			// The centred card shows at full size and its neighbours shrink to 80 percent.
			dsv_namelist_dou.setItemTransformer(new ScaleTransformer.Builder()
					.setMaxScale(1f)
					.setMinScale(0.8f)
					.setPivotX(Pivot.X.CENTER)
					.setPivotY(Pivot.Y.CENTER)
					.build());
		}
		// Hidden here as well as in initDSV, whichever deck finishes first.
		if (rl_loading != null) {
			rl_loading.setVisibility(View.GONE);
		}
		if (rl_list_none2 != null) {
			// The empty view shows when filtering and scoring left no names for the double deck.
			if (subList2.size() == 0) {
				rl_list_none2.setVisibility(View.VISIBLE);
			} else {
				rl_list_none2.setVisibility(View.GONE);
			}
		}
		Log.e("1911", "====finish====");
	}

	/**
	 * Builds the single deck's views: the empty view, the card adapter chosen by the same
	 * three-way rule as initDSV2, and the vertical list. The card view and the list share one
	 * scroll listener, so paging from either refills both.
	 */
	private void initDSV() {
		if (rl_list_none != null) {
			if (subList.size() == 0) {
				rl_list_none.setVisibility(View.VISIBLE);
			} else {
				rl_list_none.setVisibility(View.GONE);
			}
		}
		if (dsv_namelist != null) {
			if (isPro) {
				adapter = new CardAdapter2(this, subList, fns, isPro, listener, lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点", new OnRecyclerAdAndProClick() {
					@Override
					public void onRecyclerAdClick() {
					}

					@Override
					public void onRecyclerProClick() {
					}
				});
			} else {
				if (CommonUtil.isShowAd()) {
					// Built only while empty. For a subList of 99 this yields 5 names and one ad
					// card.
					if (newSubList.size() == 0) {
						if (subList.size() > 5) {
							for (int i = 0; i < 5; i++) {
								newSubList.add(subList.get(i));
							}
							MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
							newSubList.add(ad);
						} else {
							for (int i = 0; i < subList.size(); i++) {
								newSubList.add(subList.get(i));
							}
						}
					}
					adapter = new CardAdapter2(this, newSubList, fns, isPro, listener, lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点", new OnRecyclerAdAndProClick() {
						@Override
						public void onRecyclerAdClick() {
							showDialog();
							// The fallback has the same timing as the double deck: hide the wait
							// dialog after six seconds, then unlock or show a toast.
							countDownTimer = new CountDownTimer(6*1000, 1000) {
								@Override
								public void onTick(long l) {
									Log.e("1910","l: "+l/1000);
								}

								@Override
								public void onFinish() {
									hideDialog();
									if (mAdError == 1){
										mAdError = 0;
										// As in initDSV2, the tab shown picks the list to extend,
										// so this single deck card can grow the double deck if
										// that tab is active.
										if (single == 0) {
											if (newSubList.size() > 5 && newSubList.size() < 11) {
												newSubList.remove(newSubList.size() - 1);
												if (subList.size() - newSubList.size() > 5) {
													for (int i = newSubList.size(); i < 10; i++) {
														newSubList.add(subList.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList.add(ad);
												} else {
													for (int i = newSubList.size(); i < subList.size(); i++) {
														newSubList.add(subList.get(i));
													}
												}
											} else {
												newSubList.remove(newSubList.size() - 1);
												int size = newSubList.size();
												if (subList.size() - newSubList.size() > 5) {
													for (int i = newSubList.size(); i < size + 5; i++) {
														newSubList.add(subList.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList.add(ad);
												} else {
													for (int i = newSubList.size(); i < subList.size(); i++) {
														newSubList.add(subList.get(i));
													}
												}
											}
											adapter.updateMzs(newSubList);
										} else {
											if (newSubList2.size() > 5 && newSubList2.size() < 11) {
												newSubList2.remove(newSubList2.size() - 1);
												if (subList2.size() - newSubList2.size() > 5) {
													for (int i = newSubList2.size(); i < 10; i++) {
														newSubList2.add(subList2.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList2.add(ad);
												} else {
													for (int i = newSubList2.size(); i < subList2.size(); i++) {
														newSubList2.add(subList2.get(i));
													}
												}
											} else {
												newSubList2.remove(newSubList2.size() - 1);
												int size = newSubList2.size();
												if (subList2.size() - newSubList2.size() > 5) {
													for (int i = newSubList2.size(); i < size + 5; i++) {
														newSubList2.add(subList2.get(i));
													}
													MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
													newSubList2.add(ad);
												} else {
													for (int i = newSubList2.size(); i < subList2.size(); i++) {
														newSubList2.add(subList2.get(i));
													}
												}
											}
											adapter2.updateMzs(newSubList2);
										}
									} else {
										Toast.makeText(DajiNameActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
										mAdError = 0;
									}
								}
							};
							countDownTimer.start();
							// The same reward video request and unlock flow as initDSV2. A
							// completed video extends the gated list of the visible tab.
							BFYAdMethod.showRewardVideoAd(DajiNameActivity.this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
								@Override
								public void onShowRewardVideo(boolean isSuccess) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											hideDialog();
											countDownTimer.cancel();
										}
									});
								}

								@Override
								public void onCloseRewardVideo(boolean isComplete) {
									if (isComplete) {
										PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {
												if (single == 0){
													if (newSubList.size() > 5 && newSubList.size() < 11) {
														newSubList.remove(newSubList.size() - 1);
														if (subList.size() - newSubList.size() > 5) {
															for (int i = newSubList.size(); i < 10; i++) {
																newSubList.add(subList.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList.add(ad);
														} else {
															for (int i = newSubList.size(); i < subList.size(); i++) {
																newSubList.add(subList.get(i));
															}
														}
													} else {
														newSubList.remove(newSubList.size() - 1);
														int size = newSubList.size();
														if (subList.size() - newSubList.size() > 5) {
															for (int i = newSubList.size(); i < size + 5; i++) {
																newSubList.add(subList.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList.add(ad);
														} else {
															for (int i = newSubList.size(); i < subList.size(); i++) {
																newSubList.add(subList.get(i));
															}
														}
													}
													adapter.updateMzs(newSubList);
												}else {
													if (newSubList2.size() > 5 && newSubList2.size() < 11) {
														newSubList2.remove(newSubList2.size() - 1);
														if (subList2.size() - newSubList2.size() > 5) {
															for (int i = newSubList2.size(); i < 10; i++) {
																newSubList2.add(subList2.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList2.add(ad);
														} else {
															for (int i = newSubList2.size(); i < subList2.size(); i++) {
																newSubList2.add(subList2.get(i));
															}
														}
													} else {
														newSubList2.remove(newSubList2.size() - 1);
														int size = newSubList2.size();
														if (subList2.size() - newSubList2.size() > 5) {
															for (int i = newSubList2.size(); i < size + 5; i++) {
																newSubList2.add(subList2.get(i));
															}
															MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
															newSubList2.add(ad);
														} else {
															for (int i = newSubList2.size(); i < subList2.size(); i++) {
																newSubList2.add(subList2.get(i));
															}
														}
													}
													adapter2.updateMzs(newSubList2);
												}
											}
										}, 300);
									} else {
										ToastUtils.showShort("未看完，不能获得奖励！");
									}
								}

								@Override
								public void onErrorRewardVideo(boolean isCache, String msg, int code, boolean isSuccess) {
								}

								@Override
								public void onGetReward(boolean b, int i, String s, int i1, String s1) {

								}
							});
						}

						@Override
						public void onRecyclerProClick() {
							if (!isPro) {
								clickWay = 1;
								// The guard stops a second purchase dialog from stacking on one
								// already shown.
								if (al != null && al.isShow()) return;
								al = App.getPro(price, originalPrice, 0, DajiNameActivity.this, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										switch (v.getId()) {
											case R.id.btn_pro_buy:
												checkToPay();
												break;
											case R.id.tv_pro_restore:
												PayUtil.restorePay(DajiNameActivity.this, new PayListener.GetPayResult() {
													@Override
													public void onSuccess() {
														PreferenceUtil.put("pro", true);
														hidemDialog();
														showGoPro();
													}
												});
												break;
											case R.id.tv_terms_of_use:
												BFYMethod.openUrl(DajiNameActivity.this, Enum.UrlType.UrlTypeUserAgreement);
												break;
											case R.id.tv_privacy:
												BFYMethod.openUrl(DajiNameActivity.this, Enum.UrlType.UrlTypePrivacy);
												break;
										}
									}
								});
								al.show();
							}
						}
					});
				} else {
					adapter = new CardAdapter2(this, subList, fns, isPro, listener, lunar.getYear() + "年" + lunar.getMonth() + "月" + lunar.getDay() + "日" + lunar.getTime() + "点", new OnRecyclerAdAndProClick() {
						@Override
						public void onRecyclerAdClick() {
						}

						@Override
						public void onRecyclerProClick() {
						}
					});
				}
			}

			// Always bound to the full subList, whatever the card view is showing.
			listadapter = new CardAdapter3(this, subList, fns, isPro, listener);
			rv_namelist.setLayoutManager(new LinearLayoutManager(this));
			rv_namelist.setAdapter(listadapter);
			// Both views get the same listener, which tells them apart by view id.
			dsv_namelist.setAdapter(adapter);
			rv_namelist.addOnScrollListener(scrollListener);
			dsv_namelist.addOnScrollListener(scrollListener);
			dsv_namelist.setItemTransformer(new ScaleTransformer.Builder()
					.setMaxScale(1f)
					.setMinScale(0.8f)
					.setPivotX(Pivot.X.CENTER)
					.setPivotY(Pivot.Y.CENTER)
					.build());
		}
	}

	private void initRotate() {

	}

	/**
	 * Opens the detail screen for subList at the tapped position. It passes the surname
	 * characters, the name, a title type of 0, an ordinal label and the lunar date. Position 0
	 * becomes numberToZis("1") between the two label characters. Request code 0 returns to
	 * onActivityResult.
	 */
	CollectAdapter.OnRecyclerItemClickListener listener = new CollectAdapter.OnRecyclerItemClickListener() {

		@Override
		public void onItemClick(int position) {
			if (isButtonClick) return;
			isButtonClick = true;
			Intent intent = new Intent(DajiNameActivity.this, NameDetailActivity.class);
			// fns is an ArrayList, which is Serializable, so the cast lets it travel as an intent
			// extra.
			intent.putExtra("fns", (Serializable) fns);
			intent.putExtra("mz", subList.get(position));
			intent.putExtra("title_type", 0);
			intent.putExtra("fanhao", "第" + CommonUtil.numberToZis(position + 1 + "") + "番");
			NameListActivity.putLunar(intent, lunar);
			startActivityForResult(intent, 0);
		}

		@Override
		public void onAllNameSelect(boolean isSelect) {

		}
	};

	/**
	 * Double deck counterpart. It reads subList2 and fns2 with the same extras.
	 */
	CollectAdapter.OnRecyclerItemClickListener listener2 = new CollectAdapter.OnRecyclerItemClickListener() {

		@Override
		public void onItemClick(int position) {
			if (isButtonClick) return;
			isButtonClick = true;
			Intent intent = new Intent(DajiNameActivity.this, NameDetailActivity.class);
			intent.putExtra("fns", (Serializable) fns2);
			intent.putExtra("mz", subList2.get(position));
			intent.putExtra("title_type", 0);
			intent.putExtra("fanhao", "第" + CommonUtil.numberToZis(position + 1 + "") + "番");
			NameListActivity.putLunar(intent, lunar);
			startActivityForResult(intent, 0);
		}

		@Override
		public void onAllNameSelect(boolean isSelect) {

		}
	};

	RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Refilling only makes sense while there are still unscored names in m, or leftovers
			// in dajiList, which setNameList pages from for free and pro users alike.
			if (m.size() > 0 || dajiList.size() > 0) {
				// Fires when the vertical list cannot scroll further down, or when the card view
				// rests on index 98, the 99th and last card of a full batch.
				if ((recyclerView.getId() == R.id.rv_namelist && (!recyclerView.canScrollVertically(1))) || (recyclerView.getId() == R.id.dsv_namelist && dsv_namelist.getCurrentItem() == 98)) {
					// Skipped while a layer is showing, so the loading layer from the previous
					// refill blocks a second one.
					if (al == null || (!al.isShow())) {
						// Drops the first 98 entries so only the last one shown is kept, then
						// setNameList tops the list back up to 99. This needs subList to hold at
						// least 98 entries, or subList(0, 98) throws. The views are told at once,
						// as a drag going on would bind the removed rows.
						subList.subList(0, 98).clear();
						adapter.notifyDataSetChanged();
						listadapter.notifyDataSetChanged();
						showmDialog();
						setNameList();
					}
				}
			}
		}
	};

	RecyclerView.OnScrollListener scrollListener2 = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Same paging rule for the double deck. Only its card view uses this listener.
			if (m2.size() > 0 || dajiList2.size() > 0) {
				if ((recyclerView.getId() == R.id.rv_namelist && (!recyclerView.canScrollVertically(1))) || (recyclerView.getId() == R.id.dsv_namelist_dou && dsv_namelist_dou.getCurrentItem() == 98)) {
					if (al == null || (!al.isShow())) {
						// Needs at least 98 entries, the same as the single deck. Only the card
						// adapter is notified because this deck has no list view.
						subList2.subList(0, 98).clear();
						adapter2.notifyDataSetChanged();
						showmDialog();
						setNameList2();
					}
				}
			}
			Log.i("zzz", recyclerView.canScrollHorizontally(1) + "," + recyclerView.canScrollVertically(1));
		}
	};


	/**
	 * Refills subList up to 99 entries from dajiList, which holds names already scored above 80.
	 * When dajiList runs short and m still has unscored names, it goes to a background thread,
	 * scores the next batch and calls itself again on the UI thread, where the adapters read
	 * subList. It repeats until subList is full or m is empty. Only the last pass notifies the
	 * adapters.
	 */
	private void setNameList() {
		// The shown list is capped at 99 names per page.
		int size = 99;
		boolean needPC = false;
		List<MingZi> linshiList = new ArrayList<>();
		// Trace: after a page turn subList holds 1 name, so div is 98. If dajiList holds 120, the
		// first 98 move over and 22 stay, with no thread needed.
		int div = size - subList.size();
		if (dajiList.size() >= div) {
			subList.addAll(dajiList.subList(0, div));
			dajiList.subList(0, div).clear();
		} else {
			// Once m is empty, the leftovers are all that is left, so the page ends with fewer
			// than 99 names.
			if (m.size() == 0) {
				subList.addAll(dajiList);
				dajiList.clear();
			} else {
				subList.addAll(dajiList);
				dajiList.clear();
				needPC = true;
			}
		}
		if (needPC) {
			new Thread() {
				@Override
				public void run() {
					Log.i("zzz", "start:" + System.currentTimeMillis());
					// Works through m at most 300 at a time. This bounds each countScore call:
					// with 1000 left in m, one pass scores 300 and leaves 700.
					if (m.size() > 300) {
						// linshiList is reused. It is emptied here so that after scoring it holds
						// only the names above 80.
						linshiList.clear();
						linshiList.addAll(m.subList(0, 300));
						reflushList.addAll(linshiList);
						m.removeAll(linshiList);
						linshiList.clear();
					} else {
						reflushList.addAll(m);
						m.clear();
					}
					DictionaryUtil.countScore(fns, reflushList);
					for (MingZi mz : reflushList) {
						if (mz.getScore() > 80) {
							linshiList.add(mz);
						}
					}
					reflushList.removeAll(linshiList);
					dajiList.addAll(linshiList);
					// Returning to the UI thread before calling itself keeps each list change on
					// one thread between passes. Trace: 700 in m, 1 shown and none waiting. The
					// first pass scores 300, and if 40 pass, the next call moves them in, leaving
					// 41 shown with 400 in m, so a new thread starts.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setNameList();
						}
					});
				}
			}.start();
		} else {
			Log.i("zzz", "end:" + System.currentTimeMillis());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A null adapter means this is the first fill. getData builds the views and
					// closes db.
					if (adapter == null) {
						hidemDialog();
						getData();
					} else {
						// A reload after pro was unlocked opened db again, and only getData closes
						// it.
						if (db.isOpen()) {
							db.close();
						}
						// Swaps the data after 500 ms, then notifies both views and scrolls both
						// back to the first name.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								hidemDialog();
								if (isPro) {
									adapter.updateMzs(subList);
								} else {
									// Without pro, and with ads on, the card view shows newSubList
									// (a gated prefix with an ad card), not the full subList: the
									// refilled list's first 5 names, as on the first fill.
									if (CommonUtil.isShowAd()) {
										newSubList.clear();
										newSubList.addAll(subList.subList(0, Math.min(5, subList.size())));
										if (subList.size() > 5) {
											MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
											newSubList.add(ad);
										}
										adapter.updateMzs(newSubList);
									} else {
										adapter.updateMzs(subList);
									}
								}
								adapter.notifyDataSetChanged();
								listadapter.notifyDataSetChanged();
								rv_namelist.scrollToPosition(0);
								dsv_namelist.scrollToPosition(0);
							}
						}, 500);
					}
				}
			});
		}
	}

	/**
	 * Double deck counterpart of setNameList. It uses the same 99 cap, batches of 300 and score
	 * above 80 over m2, dajiList2 and subList2. On refresh it updates only the double card view.
	 */
	private void setNameList2() {
		int size = 99;
		boolean needPC = false;
		List<MingZi> linshiList = new ArrayList<>();
		int div = size - subList2.size();
		if (dajiList2.size() >= div) {
			subList2.addAll(dajiList2.subList(0, div));
			dajiList2.subList(0, div).clear();
		} else {
			if (m2.size() == 0) {
				subList2.addAll(dajiList2);
				dajiList2.clear();
			} else {
				subList2.addAll(dajiList2);
				dajiList2.clear();
				needPC = true;
			}
		}
		if (needPC) {
			new Thread() {
				@Override
				public void run() {
					Log.i("zzz", "start:" + System.currentTimeMillis());
					if (m2.size() > 300) {
						linshiList.clear();
						linshiList.addAll(m2.subList(0, 300));
						reflushList2.addAll(linshiList);
						m2.removeAll(linshiList);
						linshiList.clear();
					} else {
						reflushList2.addAll(m2);
						m2.clear();
					}
					DictionaryUtil.countScore(fns2, reflushList2);
					for (MingZi mz : reflushList2) {
						if (mz.getScore() > 80) {
							linshiList.add(mz);
						}
					}
					reflushList2.removeAll(linshiList);
					dajiList2.addAll(linshiList);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setNameList2();
						}
					});
				}
			}.start();
		} else {
			Log.i("zzz", "end:" + System.currentTimeMillis());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adapter2 == null) {
						hidemDialog();
						getData2();
					} else {
						if (db2.isOpen()) {
							db2.close();
						}
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								hidemDialog();
								if (isPro) {
									adapter2.updateMzs(subList2);
								} else {
									if (CommonUtil.isShowAd()) {
										newSubList2.clear();
										newSubList2.addAll(subList2.subList(0, Math.min(5, subList2.size())));
										if (subList2.size() > 5) {
											MingZi ad = new MingZi(0, "ad", -1, 0, new int[2]);
											newSubList2.add(ad);
										}
										adapter2.updateMzs(newSubList2);
									} else {
										adapter2.updateMzs(subList2);
									}
								}
								adapter2.notifyDataSetChanged();
								dsv_namelist_dou.scrollToPosition(0);
							}
						}, 500);
					}
				}
			});
		}
	}

	/**
	 * Handles the back button, the list and card toggle, the two deck tabs and the pro banner.
	 */
	@OnClick({R.id.iv_nl_back, R.id.iv_tolist, R.id.ll_list_single, R.id.ll_list_dou, R.id.syt_getpro_daji})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_nl_back:
				// Passes 101 to the caller when pro was unlocked here, the same as the back key
				// and the swipe.
				if (isGoPro) {
					setResult(101);
					finish();
				} else {
					finish();
				}
				break;
			case R.id.iv_tolist:
				// The toggle keeps the reader's place. Card to list scrolls the list to the
				// current card index. List to card uses the adapter position of the first visible
				// row.
				if (rv_namelist.getVisibility() == View.GONE) {
					iv_tolist.setImageResource(R.mipmap.tocard);
					rv_namelist.setVisibility(View.VISIBLE);
					dsv_namelist.setVisibility(View.GONE);
					rv_namelist.scrollToPosition(dsv_namelist.getCurrentItem());
					Log.i("zzz", dsv_namelist.getCurrentItem() + "");
				} else {
					iv_tolist.setImageResource(R.mipmap.tolist);
					rv_namelist.setVisibility(View.GONE);
					dsv_namelist.setVisibility(View.VISIBLE);
					dsv_namelist.scrollToPosition(rv_namelist.getChildAdapterPosition(rv_namelist.getChildAt(0)));
					Log.i("zzz", rv_namelist.getChildAdapterPosition(rv_namelist.getChildAt(0)) + "");
				}
				break;
			case R.id.ll_list_single:
				// Besides switching the visible panel, this makes a reward video extend the single
				// deck's lists.
				single = 0;
				tv_list_single.setTextColor(getResources().getColor(R.color.main_text));
				iv_list_single.setVisibility(View.VISIBLE);
				tv_list_dou.setTextColor(getResources().getColor(R.color.main_text80));
				iv_list_dou.setVisibility(View.GONE);
				rl_single.setVisibility(View.VISIBLE);
				rl_double.setVisibility(View.GONE);
				break;
			case R.id.ll_list_dou:
				// Selecting the double tab sends later reward unlocks to newSubList2.
				single = 1;
				tv_list_single.setTextColor(getResources().getColor(R.color.main_text80));
				iv_list_single.setVisibility(View.GONE);
				tv_list_dou.setTextColor(getResources().getColor(R.color.main_text));
				iv_list_dou.setVisibility(View.VISIBLE);
				rl_single.setVisibility(View.GONE);
				rl_double.setVisibility(View.VISIBLE);
				break;
			case R.id.syt_getpro_daji:
				if (!isPro) {
					// Same purchase dialog as the ad card's pro button, but it records clickWay as
					// 0.
					clickWay = 0;
					if (al != null && al.isShow()) return;
					al = App.getPro(price, originalPrice, 0, DajiNameActivity.this, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.btn_pro_buy:
									checkToPay();
									break;
								case R.id.tv_pro_restore:    /**跳转恢复购买*/
									PayUtil.restorePay(DajiNameActivity.this, new PayListener.GetPayResult() {
										@Override
										public void onSuccess() {
											PreferenceUtil.put("pro", true);
											hidemDialog();
											showGoPro();
										}
									});
									break;
								case R.id.tv_terms_of_use:
									BFYMethod.openUrl(DajiNameActivity.this, Enum.UrlType.UrlTypeUserAgreement);
									break;
								case R.id.tv_privacy:
									BFYMethod.openUrl(DajiNameActivity.this, Enum.UrlType.UrlTypePrivacy);
									break;
							}
						}
					});
					al.show();
				}
				break;
		}
	}


	/**
	 * Runs on a background thread from resetAll. It picks the element column, loads the
	 * two-character names, attaches their characters, builds fns2 from the surname, scores up to
	 * 300 into dajiM2, shuffles m2 and starts paging through setNameList2.
	 */
	private void getBaZi2() {
		// Without the character map, nothing is loaded and setNameList2 is never reached.
		if (DictionaryUtil.zis == null) return;
		String fname = PreferenceUtil.getString("fname", "斌");
		String[] ws = new String[]{"金", "木", "水", "火", "土"};
		String[] wse = new String[]{"jin", "mu", "shui", "huo", "tu"};
		int i;
		for (i = 0; i < 5; i++) {
			// Compares the lunar result with the five element characters. The matching index picks
			// the column name at the same index in wse. A match on ws[2] queries the column
			// "shui".
			if (ws[i].equals(lunar.getXiYong())) {
				break;
			}
		}
		// no match falls back to the first element
		if (i >= 5) {
			i = 0;
		}
		//数据库中查找名字
		db2 = DBManager.openDatabase(this);
		m2 = getDataFromDBDou(db2, wse[i]);

		Log.i("zzz", "getAllName:" + System.currentTimeMillis());
		// Loads the character map from this database when it is non-null but empty. The null case
		// already returned above.
		if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
			DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(db2);
		}
		List<MingZi> namesr = new ArrayList<>();
		for (MingZi n : m2) {
			List<Zi> zis = new ArrayList<>();
			// A two-character name is kept only if both characters are in the map. Any other
			// length checks only its first character. Names that fail are collected and removed
			// after the loop, since removing inside the for-each loop would throw.
			if (n.getName().length() == 2) {
				Zi one = DictionaryUtil.zis.get(n.getName().substring(0, 1));
				Zi two = DictionaryUtil.zis.get(n.getName().substring(1, 2));
				if (one == null) {
					namesr.add(n);
					continue;
				} else {
					zis.add(one);
				}
				if (two == null) {
					namesr.add(n);
					continue;
				} else {
					zis.add(two);
				}
			} else {
				Zi one = DictionaryUtil.zis.get(n.getName().substring(0, 1));
				if (one == null) {
					namesr.add(n);
					continue;
				} else {
					zis.add(one);
				}
			}
			n.setZis(zis);
		}
		m2.removeAll(namesr);
		if (!TextUtils.isEmpty(fname)) {
			fns2.clear();
			// Surname characters come from allZis, a different map from the one used for given
			// names. Only the first two characters of fname are used.
			fns2.add(DictionaryUtil.allZis.get(fname.substring(0, 1)));
			if (fname.length() == 2) {
				fns2.add(DictionaryUtil.allZis.get(fname.substring(1, 2)));
			}
		}
		List<MingZi> dArray = new ArrayList<>();
		if (m2.size() > 300) {
			dArray.addAll(m2.subList(0, 300));
		} else {
			dArray.addAll(m2);
		}
		DictionaryUtil.countScore(fns2, dArray);
		for (MingZi mz : dArray) {
			if (mz.getScore() > 80) {
				dajiM2.add(mz);
			}
		}
		// Emptied after scoring, and filled again below only when fname is non-empty.
		fns2.clear();
		Log.i("PRO高级版1", "数量:" + namesr.size());
		// Shuffling makes each load page through the candidates in a new order.
		Collections.shuffle(m2);
		Log.i("zzz", "removeZi:" + System.currentTimeMillis());
		if (!TextUtils.isEmpty(fname)) {
			fns2.clear();
			fns2.add(DictionaryUtil.allZis.get(fname.substring(0, 1)));
			if (fname.length() == 2) {
				fns2.add(DictionaryUtil.allZis.get(fname.substring(1, 2)));
			}
			// setNameList2 is reached only with a non-empty surname.
			setNameList2();
		}
	}

	/**
	 * Single deck counterpart of getBaZi2. It matches the name length to the "count" preference
	 * instead of fixing it at 2, and fills m, fns and dajiM.
	 */
	private void getBaZi() {
		if (DictionaryUtil.zis == null) return;
		String fname = PreferenceUtil.getString("fname", "斌");
		String[] ws = new String[]{"金", "木", "水", "火", "土"};
		String[] wse = new String[]{"jin", "mu", "shui", "huo", "tu"};
		int i;
		for (i = 0; i < 5; i++) {
			if (ws[i].equals(lunar.getXiYong())) {
				break;
			}
		}
		// no match falls back to the first element
		if (i >= 5) {
			i = 0;
		}
		//数据库中查找名字
		db = DBManager.openDatabase(this);
		// Runs on the loading thread, so the query and the scoring below stay off the UI thread.
		m = getDataFromDB(db, wse[i]);

		Log.i("zzz", "getAllName:" + System.currentTimeMillis());
		if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
			DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(db);
		}
		List<MingZi> namesr = new ArrayList<>();
		for (MingZi n : m) {
			List<Zi> zis = new ArrayList<>();
			if (n.getName().length() == 2) {
				Zi one = DictionaryUtil.zis.get(n.getName().substring(0, 1));
				Zi two = DictionaryUtil.zis.get(n.getName().substring(1, 2));
				if (one == null) {
					namesr.add(n);
					continue;
				} else {
					zis.add(one);
				}
				if (two == null) {
					namesr.add(n);
					continue;
				} else {
					zis.add(two);
				}
			} else {
				Zi one = DictionaryUtil.zis.get(n.getName().substring(0, 1));
				if (one == null) {
					namesr.add(n);
					continue;
				} else {
					zis.add(one);
				}
			}
			n.setZis(zis);
		}
		m.removeAll(namesr);
		if (!TextUtils.isEmpty(fname)) {
			fns.clear();
			fns.add(DictionaryUtil.allZis.get(fname.substring(0, 1)));
			if (fname.length() == 2) {
				fns.add(DictionaryUtil.allZis.get(fname.substring(1, 2)));
			}
		}
		List<MingZi> dArray = new ArrayList<>();
		if (m.size() > 300) {
			dArray.addAll(m.subList(0, 300));
		} else {
			dArray.addAll(m);
		}
		DictionaryUtil.countScore(fns, dArray);
		for (MingZi mz : dArray) {
			if (mz.getScore() > 80) {
				dajiM.add(mz);
			}
		}
		fns.clear();
		Log.i("PRO高级版1", "数量:" + namesr.size());
		Collections.shuffle(m);
		Log.i("zzz", "removeZi:" + System.currentTimeMillis());
		if (!TextUtils.isEmpty(fname)) {
			fns.clear();
			fns.add(DictionaryUtil.allZis.get(fname.substring(0, 1)));
			if (fname.length() == 2) {
				fns.add(DictionaryUtil.allZis.get(fname.substring(1, 2)));
			}
			// Starts the first page. With dajiList empty, this scores batches from m until 99
			// names are found or m runs out.
			setNameList();
		}
	}


	/**
	 * 取出原表中取指定的数据返回
	 */
	public List<MingZi> getDataFromDB(SQLiteDatabase db, String wuxing) {
		int sex = PreferenceUtil.getInt("sex", 0);
		Cursor myCursor = db.rawQuery("select * from mingzi where count=" + PreferenceUtil.getInt("count", 1) + " and " + wuxing + "=1 and sex=" + sex + " limit 20000", null);
		List<MingZi> zis = new ArrayList<>();
		// Before the first row, so that moveToNext reads every matching row from the first.
		myCursor.moveToPosition(-1);
		while (myCursor.moveToNext()) {
			// Reads columns by position, so it relies on the column order of "select *": an int,
			// the name string, two ints, then five ints packed into an array.
			zis.add(new MingZi(myCursor.getInt(0), myCursor.getString(1),
					myCursor.getInt(2), myCursor.getInt(3),
					new int[]{myCursor.getInt(4), myCursor.getInt(5), myCursor.getInt(6), myCursor.getInt(7), myCursor.getInt(8)}));
		}
		myCursor.close();
		return zis;
	}

	/**
	 * 取出原表中取指定的数据返回
	 */
	public List<MingZi> getDataFromDBDou(SQLiteDatabase db, String wuxing) {
		Cursor myCursor = db.rawQuery("select * from mingzi where count=2 and " + wuxing + "=1 and sex=" + PreferenceUtil.getInt("sex", 0) + " limit 20000", null);
		List<MingZi> zis = new ArrayList<>();
		myCursor.moveToPosition(-1);
		while (myCursor.moveToNext()) {
			zis.add(new MingZi(myCursor.getInt(0), myCursor.getString(1),
					myCursor.getInt(2), myCursor.getInt(3),
					new int[]{myCursor.getInt(4), myCursor.getInt(5), myCursor.getInt(6), myCursor.getInt(7), myCursor.getInt(8)}));
		}
		myCursor.close();
		return zis;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 2:
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					toPay = true;
					isReq = true;
					payForPro();
				}
				break;
			case 3:
				PayUtil.restorePay(DajiNameActivity.this, new PayListener.GetPayResult() {
					@Override
					public void onSuccess() {
						PreferenceUtil.put("pro", true);
						hidemDialog();
						showGoPro();
					}
				});
				break;
		}
	}

	/**
	 * 支付检查
	 */
	public boolean checkToPay() {
		payForPro();   //执行支付
		return true;
	}


	/**
	 * Shows the pro layer, saves pro in memory, empties the shown and candidate lists of both
	 * decks so resetAll reloads them in full, removes the banner layout and marks the result 101
	 * for the caller. m and m2 must be non-null here.
	 */
	private void showGoPro() {
		App.getProShow(this);
		isPro = true;
		subList.clear();
		subList2.clear();
		m.clear();
		m2.clear();
		resetAll();
		setViewAfter();
		isGoPro = true;
	}

	@Override
	public void onBackPressed() {
		if (isGoPro) {
			setResult(101);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * Charges the "money" amount from the app config, default "19.9". Success saves the "pro"
	 * preference, closes the dialog and reloads through showGoPro.
	 */
	public void payForPro() {
		PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "19.9"), new PayListener.GetPayResult() {
			@Override
			public void onSuccess() {
				PreferenceUtil.put("pro", true);
				hidemDialog();
				showGoPro();
			}
		});
	}

	/**
	 * Returns true when the phone-state permission is held. Otherwise it requests it with code 3
	 * and returns false, and onRequestPermissionsResult then starts a restore.
	 */
	public boolean checkToPay(boolean isPay) {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			//没有获得权限，去请求获得权限
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
			return false;
		}
		return true;
	}


	/**
	 * Hides the pro banner and zeroes the list's bottom margin. The cast requires rv_namelist to
	 * sit in a RelativeLayout.
	 */
	public void setViewAfter() {
		syt_getpro_daji.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
				rv_namelist.getLayoutParams();
		layoutParams.bottomMargin = 0;
		rv_namelist.setLayoutParams(layoutParams);
	}

	/**
	 * Shows an error layer that the back key and outside taps cannot close. Its close button sets
	 * the "isListBack" preference, dismisses the layer and finishes the activity.
	 */
	private void showErrDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.popwindow_error, null);
		AnyLayer.with(this)
				.cancelableOnClickKeyBack(false)
				.cancelableOnTouchOutside(false)
				.contentView(view)
				.alignment(Alignment.Direction.VERTICAL, Alignment.Horizontal.CENTER, Alignment.Vertical.CENTER, true)
				.backgroundColorInt(Color.parseColor("#66000000"))
				.onClick(R.id.iv_error_close, new LayerManager.OnLayerClickListener() {
					@Override
					public void onClick(AnyLayer anyLayer, View view) {
						PreferenceUtil.put("isListBack", true);
						anyLayer.dismiss();
						finish();
					}
				})
				.contentAnim(new LayerManager.IAnim() {
					@Override
					public Animator inAnim(View target) {
						return AnimHelper.createAlphaInAnim(target);
					}

					@Override
					public Animator outAnim(View target) {
						return AnimHelper.createAlphaOutAnim(target);
					}
				})
				.show();
	}

	public void TXMD(String clientID) {
	}
}
