/*
 * Staff search screen. Text typed into the search box is copied into a tappable row. Tapping that
 * row sends the text to the address-book search request and fills the result list. Clearing the
 * box hides the row and empties the list, and tapping a result opens that member's info page.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.addressBook;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;
import com.briverex.tdweilaiapp.msg.http.model.addressBook.MsgAbSearchModel;
import com.briverex.tdweilaiapp.msg.ui.activity.member.MsgMemberInfoActivity;

import app.msg.addressbook.adapter.MsgAbSearchAdapter;
import app.msg.http.request.AddressBookSearchRequest;
import app.ui.dialog.LoadingDialog;
import app.log.LogUtils;

/**
 * @Describe 搜索员工
 */
public class MsgAbSearchActivity extends BaseActivity {

  @BindView(R2.id.searchLayout)
  public LinearLayout searchLayout;
  @BindView(R2.id.inputData)
  public TextView inputData;
  @BindView(R2.id.searchResultRv)
  public RecyclerView searchResultRv;

  /**
   * Created in initRv. The text listener and both search callbacks write into it, so initView must
   * have run before any text change.
   */
  public MsgAbSearchAdapter searchAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.ac_msg_ab_search;
  }

  @Override
  public void initView() {
    // The light status bar flag exists only from Android 6.0 (API 23), so older devices skip this
    // call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    setRightButton("取消");
    addSearchTextListener();
    initRv();
  }

  public final void initRv() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    searchResultRv.setLayoutManager(layoutManager);
    searchAdapter = new MsgAbSearchAdapter();
    searchResultRv.setAdapter(searchAdapter);

    // Only results whose phone string is exactly 11 characters open the info page; for example, a
    // result with phone "12345" does nothing when tapped.
    searchAdapter.setClickListener(model -> {
      if (model.getPhone().length() == 11) {
        MsgMemberInfoActivity.start(this, model.getMemId());
      }
    });
  }

  public final void addSearchTextListener() {
    getSearchView().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        LogUtils.infoDefaultTag("beforeTextChanged: " + s.toString());
      }

      @Override
      public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        LogUtils.infoDefaultTag("onTextChanged: " + s.toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {
        LogUtils.infoDefaultTag("afterTextChanged: " + editable.toString());
        // Non-empty text shows the row with the current text, and onClick later sends that text as
        // the query. Empty text clears earlier results so old matches do not stay on screen.
        if (!TextUtils.isEmpty(editable)) {
          searchLayout.setVisibility(View.VISIBLE);
          inputData.setText(editable.toString());
        } else {
          searchAdapter.setSearchList(null);
          searchLayout.setVisibility(View.GONE);
        }
      }
    });
  }

  @OnClick(R2.id.searchLayout)
  public void onClick(View view) {
    int i = view.getId();
    if (i == R.id.searchLayout) {
      // Hiding the row first means it cannot be tapped again while the request is running.
      searchLayout.setVisibility(View.GONE);

      // When MsgAbActivity.orgIds is null or empty, the list is cleared and no request is sent.
      if (MsgAbActivity.orgIds == null || MsgAbActivity.orgIds.length() == 0) {
        searchAdapter.setSearchList(null);
        return;
      }
      // Both the success and error callbacks dismiss this dialog, so every outcome of the request
      // closes it.
      LoadingDialog.showLoading(this);
      AddressBookSearchRequest.searchAddressBook(inputData.getText().toString(),
          new INetworkHelper<MsgAbSearchModel>() {
            @Override
            public void success(MsgAbSearchModel data) {
              LoadingDialog.dismissLoading();
              searchAdapter.setSearchList(data.getList());
            }

            @Override
            public void error(int code, String msg) {
              LoadingDialog.dismissLoading();
              showToast(msg);
            }
          });
    }
  }

  @Override
  public void rightClick(View view) {
    back(view);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, MsgAbSearchActivity.class);
    context.startActivity(intent);
  }
}
