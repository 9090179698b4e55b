/*
 * Collects two emergency contacts. Each contact has a typed name, a relationship chosen from a
 * fixed three-item wheel dialog, and a phone number picked from the system contacts once
 * READ_CONTACTS is granted. Every name edit and every confirmed selection calls checkNextEnable.
 * That method turns the next button on only when both names are non-blank and all four selection
 * flags are set. Pressing next rejects two identical numbers; otherwise it uploads both contacts
 * through SyncHelper with the inherited handler. The case 57 reply in onHandleReceive then shows a
 * result dialog that leads on to LoanActivity.
 */
package com.mibelix.missyou.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.ToastUtils;
import com.mibelix.missyou.Interface.DialogShowingCallBack;
import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.server.entity.Contact;
import com.mibelix.missyou.view.SingleWheelViewDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoanConnectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * CONNECT_ONE and CONNECT_TWO are passed as the type to the relationship dialog and the
     * contact picker, and also serve as the startActivityForResult request codes. That lets
     * onActivityResult route each picked number to the right contact's views, so the two values
     * must stay distinct.
     */
    private final static int CONNECT_ONE = 1;

    private final static int CONNECT_TWO = 2;

    private LinearLayout backLayout;

    private LinearLayout connectOneRelationshipLayout;

    private LinearLayout connectOneTelephoneLayout;

    private LinearLayout connectTwoRelationshipLayout;

    private LinearLayout connectTwoTelephoneLayout;

    private TextView connectOneRelationshipTextView;

    private TextView connectOneTelephoneTextView;

    private TextView connectTwoRelationshipTextView;

    private TextView connectTwoTelephoneTextView;

    private EditText connectOneNameEditText;

    private EditText connectTwoNameEditText;

    private Button nextButton;

    private ArrayList<String> relationshipList;

    /**
     * Read from the "item" extra and used only by turnToLoanActivity, which dereferences it, so
     * the extra must be present for the success path to work.
     */
    private UserItem user;

    /**
     * Held in a field so the anonymous button listener can dismiss it. Each relationship tap
     * replaces it with a newly built instance.
     */
    private SingleWheelViewDialog dialog;

    /**
     * These four flags and the two non-blank names gate the next button. This class only ever
     * sets a flag to true, so a chosen value can be replaced but not cleared.
     */
    private boolean isConnectOneRelationshipSelect;

    private boolean isConnectOneTelephoneSelect;

    private boolean isConnectTwoRelationshipSelect;

    private boolean isConnectTwoTelephoneSelect;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            // emergency contacts uploaded
            case 57:

                // On a successful upload, closing the result dialog goes on to LoanActivity and leaves this screen.
                showResultDialog(1, "上传成功", new DialogShowingCallBack() {
                    @Override
                    public void onFinish() {
                        turnToLoanActivity();
                        finish();
                    }
                });

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.activity_loan_connect);

        initData();
        initView();
    }

    private void initData() {
        user = (UserItem) getIntent().getSerializableExtra("item");

        relationshipList = new ArrayList<>();
        // The wheel lists these three labels in this order. The label the user confirms is copied
        // into a text view, and that text is later sent as the contact's relationship.
        relationshipList.addAll(Arrays.asList("父母", "子女", "亲属"));

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        connectOneRelationshipLayout = (LinearLayout) findViewById(R.id.connect_one_relationship_layout);
        connectOneTelephoneLayout = (LinearLayout) findViewById(R.id.connect_one_telephone_layout);
        connectTwoRelationshipLayout = (LinearLayout) findViewById(R.id.connect_two_relationship_layout);
        connectTwoTelephoneLayout = (LinearLayout) findViewById(R.id.connect_two_telephone_layout);

        connectOneRelationshipTextView = (TextView) findViewById(R.id.connect_one_relationship_textview);
        connectOneTelephoneTextView = (TextView) findViewById(R.id.connect_one_telephone_textview);
        connectTwoRelationshipTextView = (TextView) findViewById(R.id.connect_two_relationship_textview);
        connectTwoTelephoneTextView = (TextView) findViewById(R.id.connect_two_telephone_textview);

        connectOneNameEditText = (EditText) findViewById(R.id.connect_one_name_edittext);
        connectTwoNameEditText = (EditText) findViewById(R.id.connect_two_name_edittext);

        nextButton = (Button) findViewById(R.id.next_button);

        // Both name fields re-run the gate after every edit. Clearing a name therefore disables
        // next again, even though the selection flags stay true.
        connectOneNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextEnable();
            }
        });

        connectTwoNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextEnable();
            }
        });

        // The button starts disabled at half opacity; checkNextEnable switches between this same
        // alpha and enabled pair and full opacity.
        nextButton.setAlpha(0.5f);
        nextButton.setEnabled(false);

        backLayout.setOnClickListener(this);
        connectOneRelationshipLayout.setOnClickListener(this);
        connectOneTelephoneLayout.setOnClickListener(this);
        connectTwoRelationshipLayout.setOnClickListener(this);
        connectTwoTelephoneLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Builds a wheel over relationshipList. On confirm, the chosen value goes into the text view
     * for the given type, the view's color changes to the main text color, the matching flag is
     * set, the dialog is dismissed and the gate is re-checked. Cancel only dismisses, so an
     * earlier choice and its flag remain. A type other than the two constants changes nothing on
     * confirm.
     */
    private void showRelationshipSelectDialog(final int type) {
        dialog = new SingleWheelViewDialog.DialogBuilder(this)
                .setOffset(1)
                .setTextSize(20)
                .setWheelTextPadding(0, 15, 0, 15)
                .setWheelTextFocusColor(getResources().getColor(R.color.main_text_color))
                .setWheelTextOutsideColor(getResources().getColor(R.color.light_text_color))
                .setTextColor(getResources().getColor(R.color.main_text_color))
                .setItems(relationshipList)
                .addOnButtonClickListener(new SingleWheelViewDialog.OnButtonClickListener() {
                    @Override
                    public void onAsureClick(int position, String value) {
                        if (type == CONNECT_ONE) {
                            connectOneRelationshipTextView.setTextColor(getResources().getColor(R.color.main_text_color));
                            connectOneRelationshipTextView.setText(value);
                            isConnectOneRelationshipSelect = true;
                            dialog.dismiss();
                            checkNextEnable();
                        } else if (type == CONNECT_TWO) {
                            connectTwoRelationshipTextView.setTextColor(getResources().getColor(R.color.main_text_color));
                            connectTwoRelationshipTextView.setText(value);
                            isConnectTwoRelationshipSelect = true;
                            dialog.dismiss();
                            checkNextEnable();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Opens the system contact picker. The type comes back as requestCode in onActivityResult,
     * which decides whether contact one or contact two is filled.
     */
    private void selectConnectTelephone(int type) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, type);
    }

    /**
     * Expects a cursor already positioned on the picked contact row; the caller calls moveToFirst.
     * It returns null when HAS_PHONE_NUMBER is zero or when the phone query yields no rows.
     * Otherwise it walks every phone row of that contact and returns a NUMBER value.
     */
    private String getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        String result = null;
        if (phoneNum <= 0) {
            return result;
        }
        // Phone._ID names the same _id column as the contact row, so this reads the picked
        // contact's id, which then filters the phone table by CONTACT_ID.
        int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
        String contactId = cursor.getString(idColumn);
        Cursor phones = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                null,
                null
        );
        if (phones.moveToFirst()) {
            // the last number of the contact wins
            for (; !phones.isAfterLast(); phones.moveToNext()) {
                int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                result = phones.getString(index);
            }
        }
        // Only the phone cursor opened here is closed. The cursor passed in came from
        // managedQuery, so the activity manages its lifetime.
        if (!phones.isClosed()) {
            phones.close();
        }
        return result;
    }

    /**
     * Forwards user.getBody() as the "item" parcelable. LoanActivity receives that body, not the
     * whole UserItem.
     */
    private void turnToLoanActivity() {
        Intent intent = new Intent(this, LoanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", user.getBody());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CONNECT_ONE:
                if (resultCode == RESULT_OK) {
                    // managedQuery ties this cursor to the activity, so it is not closed here.
                    // moveToFirst puts it on the single picked contact row before getContactPhone
                    // reads columns.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    String number = getContactPhone(cursor);
                    if (number != null) {
                        connectOneTelephoneTextView.setTextColor(getResources().getColor(R.color.main_text_color));
                        connectOneTelephoneTextView.setText(number);
                        isConnectOneTelephoneSelect = true;
                        checkNextEnable();
                    } else {
                        Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case CONNECT_TWO:
                if (resultCode == RESULT_OK) {
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    String number = getContactPhone(cursor);
                    if (number != null) {
                        connectTwoTelephoneTextView.setTextColor(getResources().getColor(R.color.main_text_color));
                        connectTwoTelephoneTextView.setText(number);
                        isConnectTwoTelephoneSelect = true;
                        checkNextEnable();
                    } else {
                        Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Names count only after trim, so whitespace alone is empty. For example, name one "Li" and
     * name two " " with all four flags true gives a trimmed length of 0 for name two, so the
     * button stays disabled at 0.5 alpha.
     */
    private void checkNextEnable() {
        if (connectOneNameEditText.getText().toString().trim().length() == 0
                || connectTwoNameEditText.getText().toString().trim().length() == 0
                || !isConnectOneRelationshipSelect || !isConnectOneTelephoneSelect || !isConnectTwoRelationshipSelect
                || !isConnectTwoTelephoneSelect) {
            nextButton.setAlpha(0.5f);
            nextButton.setEnabled(false);
        } else {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }
    }

    /**
     * The duplicate check compares the displayed number strings exactly, so the same number
     * written with different spacing passes. Contact one is added before contact two, each built
     * from name, phone and relationship text. Names are sent as typed, without trimming.
     */
    private void submit() {
        if (connectOneTelephoneTextView.getText().toString().equals(connectTwoTelephoneTextView.getText().toString())) {
            ToastUtils.showShortToast("紧急联系人电话不能相同");
        } else {
            List<Contact> list = new ArrayList<>();
            list.add(new Contact(connectOneNameEditText.getText().toString(), connectOneTelephoneTextView.getText().toString(), connectOneRelationshipTextView.getText().toString()));
            list.add(new Contact(connectTwoNameEditText.getText().toString(), connectTwoTelephoneTextView.getText().toString(), connectTwoRelationshipTextView.getText().toString()));
            // The upload reports back asynchronously through handler, which ends in
            // onHandleReceive.
            SyncHelper.uploadEmergencyContacts(list, handler);
        }
    }

    /**
     * Routes taps by view id. Both phone rows go through a permission request before the picker
     * opens; the relationship rows open the wheel directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.connect_one_relationship_layout:
                showRelationshipSelectDialog(CONNECT_ONE);
                break;

            case R.id.connect_one_telephone_layout:
                // The picker opens only from onSucceed. Both callbacks compare against the same
                // 200 given to requestCode. On denial, AndPermission's default settings dialog
                // opens with that code. The rationale listener shows the library's rationale
                // dialog whenever the system asks for one.
                AndPermission.with(this)
                        .requestCode(200)
                        .permission(Manifest.permission.READ_CONTACTS)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(LoanConnectActivity.this, rationale).show();
                            }
                        })
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                if (requestCode == 200) {
                                    selectConnectTelephone(CONNECT_ONE);
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                if (requestCode == 200) {
                                    AndPermission.defaultSettingDialog(LoanConnectActivity.this, 200).show();
                                }
                            }
                        })
                        .start();
                break;

            case R.id.connect_two_relationship_layout:
                showRelationshipSelectDialog(CONNECT_TWO);
                break;

            // The same permission flow as for contact one, except a grant opens the picker for
            // CONNECT_TWO.
            case R.id.connect_two_telephone_layout:
                AndPermission.with(this)
                        .requestCode(200)
                        .permission(Manifest.permission.READ_CONTACTS)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(LoanConnectActivity.this, rationale).show();
                            }
                        })
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                if (requestCode == 200) {
                                    selectConnectTelephone(CONNECT_TWO);
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                if (requestCode == 200) {
                                    AndPermission.defaultSettingDialog(LoanConnectActivity.this, 200).show();
                                }
                            }
                        })
                        .start();
                break;

            // Only reachable once checkNextEnable has enabled the button. submit still applies its
            // own duplicate-number check.
            case R.id.next_button:
                submit();
                break;
        }
    }
}
