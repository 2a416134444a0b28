package app.databinding;

import app.challenge.ui.StringUtils;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.ActionHandler;
import app.wrapper.ClickHandler;
import app.login.LoginViewModel;

import com.dormeren.app.R;
import com.dormeren.app.widgets.SimpleTitle;

/**
 * Dirty bits: 1 mode, 2 area code, 4 phone, 8 email, 16 code, 32 form replaced, 64 full rebind;
 * higher bits are set during c() to pick the hint and which digits are filled.
 */
public final class VerifyCodeBinding2 extends VerifyCodeBindingBase {
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    public final ClickHandler editorListener = new ClickHandler(this, 24);

    /**
     * Starts with every bit set until invalidateAll() in the constructor replaces it.
     */
    public long dirtyFlags = -1L;

    public final AppCompatTextView titleText;
    public final AppCompatTextView digitView0;
    public final AppCompatEditText digitInput1;
    public final AppCompatTextView digitView2;
    public final AppCompatTextView digitView3;
    public final AppCompatTextView digitView4;
    public final AppCompatTextView digitView5;

    public VerifyCodeBinding2(View view) {
        // 13 is the number of views collected from the layout; the ID_INDEX_MAP entries fill
        // indexes 9 to 12.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, ID_INDEX_MAP));
    }

    private VerifyCodeBinding2(View view, Object[] bindings) {
        super(null, view,
            (AppCompatTextView) bindings[11],
            (AppCompatEditText) bindings[8],
            (AppCompatTextView) bindings[10],
            (AppCompatTextView) bindings[12]);
        SimpleTitle title = (SimpleTitle) bindings[9];
        ((FrameLayout) bindings[0]).setTag(null);

        titleText = (AppCompatTextView) bindings[1];
        titleText.setTag(null);

        digitView0 = (AppCompatTextView) bindings[2];
        digitView0.setTag(null);

        digitInput1 = (AppCompatEditText) bindings[3];
        digitInput1.setTag(null);

        digitView2 = (AppCompatTextView) bindings[4];
        digitView2.setTag(null);

        digitView3 = (AppCompatTextView) bindings[5];
        digitView3.setTag(null);

        digitView4 = (AppCompatTextView) bindings[6];
        digitView4.setTag(null);

        digitView5 = (AppCompatTextView) bindings[7];
        digitView5.setTag(null);

        inputField.setTag(null);

        // invalidateAll() runs last so the first rebind sees every field already assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, Object data) {
        if (92 == id) {
            this.setForm((LoginViewModel) data);
            return true;
        }
        return false;
    }

    @Override
    public void setForm(LoginViewModel form) {
        this.form = form;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        LoginViewModel form = this.form;

        boolean isPhoneMode = false;
        String code = null;
        int length = 0;
        boolean hasDigit0 = false;
        boolean hasDigit1 = false;
        boolean hasDigit2 = false;
        boolean hasDigit3 = false;
        boolean hasDigit4 = false;
        boolean hasDigit5 = false;
        boolean digit0Selected = false;
        boolean digit1Selected = false;
        boolean digit2Selected = false;
        boolean digit3Selected = false;
        boolean digit4Selected = false;
        boolean digit5Selected = false;
        // 0x7f covers bits 1 to 64, every source that can change what is shown.
        if ((0x7fL & mDirtyFlags) != 0) {
            // 0x6f omits bit 16, so a code change alone does not reread the mode.
            if ((0x6fL & mDirtyFlags) != 0) {
                LiveData<Integer> modeLive = null;
                if (form != null) {
                    modeLive = form.modeLive;
                }
                updateLiveDataRegistration(0, modeLive);
                int value = androidx.databinding.ViewDataBinding.safeUnbox(modeLive != null ? modeLive.getValue() : null);
                // Mode 1 means phone; any other value, including a missing one, takes the email
                // hint.
                isPhoneMode = value == 1;
                // 0x400 selects the phone hint, 0x200 the e-mail hint
                if ((0x6fL & mDirtyFlags) != 0) {
                    mDirtyFlags |= isPhoneMode ? 0x400L : 0x200L;
                }
            }
            // 0x70 is bits 16, 32 and 64: the code, a new form or a full rebind.
            if ((0x70L & mDirtyFlags) != 0) {
                ActionHandler codeLive = null;
                if (form != null) {
                    codeLive = form.codeLive;
                }
                updateLiveDataRegistration(4, codeLive);
                code = codeLive != null ? (String) codeLive.getValue() : null;
                if (code != null) {
                    length = code.length();
                }

                // For code "12" the length is 2, so cells 0 and 1 show digits and cell 2 is
                // selected.
                hasDigit0 = length > 0;
                hasDigit1 = length > 1;
                hasDigit2 = length > 2;
                hasDigit3 = length > 3;
                hasDigit4 = length > 4;
                hasDigit5 = length > 5;

                // The cell at the current input position is highlighted
                digit0Selected = length == 0;
                digit1Selected = length == 1;
                digit2Selected = length == 2;
                digit3Selected = length == 3;
                digit4Selected = length == 4;
                digit5Selected = length == 5;

                // Each digit's character is read only when its bit says the code is long enough,
                // so charAt never runs past the end.
                mDirtyFlags |= hasDigit3 ? 0x1000L : 0x800L;
                mDirtyFlags |= hasDigit0 ? 0x4000L : 0x2000L;
                mDirtyFlags |= hasDigit4 ? 0x100000L : 0x80000L;
                mDirtyFlags |= hasDigit5 ? 0x40000L : 0x20000L;
                mDirtyFlags |= hasDigit1 ? 0x10000L : 0x8000L;
                mDirtyFlags |= hasDigit2 ? 0x100L : 0x80L;
            }
        }

        String digit2Char = null;
        String digit3Char = null;
        String digit1Char = null;
        String digit4Char = null;
        String digit0Char = null;
        if ((0x100L & mDirtyFlags) != 0) {
            // A null code with the bit set would yield a NUL character, but line 534 replaces
            // unfilled cells with an empty string.
            digit2Char = String.valueOf(code != null ? code.charAt(2) : '\0');
        }
        if ((0x1000L & mDirtyFlags) != 0) {
            digit3Char = String.valueOf(code != null ? code.charAt(3) : '\0');
        }
        if ((65536L & mDirtyFlags) != 0) {
            digit1Char = String.valueOf(code != null ? code.charAt(1) : '\0');
        }
        if ((1048576L & mDirtyFlags) != 0) {
            digit4Char = String.valueOf(code != null ? code.charAt(4) : '\0');
        }
        if ((16384L & mDirtyFlags) != 0) {
            digit0Char = String.valueOf(code != null ? code.charAt(0) : '\0');
        }

        String codeSentPhone = null;
        if ((0x400L & mDirtyFlags) != 0) {
            LiveData<String> areaLive = null;
            LiveData<String> phoneLive = null;
            if (form != null) {
                areaLive = form.areaCodeLive;
                phoneLive = form.phoneLive;
            }
            updateLiveDataRegistration(1, areaLive);
            updateLiveDataRegistration(2, phoneLive);
            String area = areaLive != null ? areaLive.getValue() : null;
            String phone = phoneLive != null ? phoneLive.getValue() : null;
            // The area code and number are joined with one space and passed as the single format
            // argument.
            Object[] args = new Object[]{StringUtils.concat(StringUtils.concat(area, " "), phone)};
            codeSentPhone = titleText.getResources().getString(R.string.code_sent_hint, args);
        }

        String digit5Char = null;
        if ((262144L & mDirtyFlags) != 0) {
            digit5Char = String.valueOf(code != null ? code.charAt(5) : '\0');
        }

        String codeSentEmail = null;
        if ((0x200L & mDirtyFlags) != 0) {
            LiveData<String> emailLive = null;
            if (form != null) {
                emailLive = form.emailLive;
            }
            updateLiveDataRegistration(3, emailLive);
            String email = emailLive != null ? emailLive.getValue() : null;
            codeSentEmail = titleText.getResources().getString(R.string.code_sent_email_hint, email);
        }

        // Cells beyond the code length are cleared so old digits from a longer code do not remain.
        if ((0x70L & mDirtyFlags) != 0) {
            digit0Char = hasDigit0 ? digit0Char : "";
            digit1Char = hasDigit1 ? digit1Char : "";
            digit2Char = hasDigit2 ? digit2Char : "";
            digit3Char = hasDigit3 ? digit3Char : "";
            digit4Char = hasDigit4 ? digit4Char : "";
            digit5Char = hasDigit5 ? digit5Char : "";
        }

        if ((0x6fL & mDirtyFlags) != 0) {
            // Only the hint for the current mode is built, so the other one is null here and never
            // shown.
            String titleContent = isPhoneMode ? codeSentPhone : codeSentEmail;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleContent);
        }

        if ((0x70L & mDirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitView0, digit0Char);
            this.digitView0.setSelected(digit0Selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitInput1, digit1Char);
            this.digitInput1.setSelected(digit1Selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitView2, digit2Char);
            this.digitView2.setSelected(digit2Selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitView3, digit3Char);
            this.digitView3.setSelected(digit3Selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitView4, digit4Char);
            this.digitView4.setSelected(digit4Selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitView5, digit5Char);
            this.digitView5.setSelected(digit5Selected);
            // The hidden input receives the whole code, which keeps it in step with the cells.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, code);
        }

        if ((64L & mDirtyFlags) != 0) {
            // The editor listener is attached only on a full rebind, since it never changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.editorListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone matches every mask in c(), forcing a full rebind.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object target, int status) {
        // Each field maps to one dirty bit; statuses other than 0 are ignored and return false.
        switch (mLocalFieldId) {
            case 0:
                MutableLiveData<Integer> modeLive = (MutableLiveData<Integer>) target;
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                MutableLiveData<String> areaLive = (MutableLiveData<String>) target;
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                MutableLiveData<String> phoneLive = (MutableLiveData<String>) target;
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                MutableLiveData<String> emailLive = (MutableLiveData<String>) target;
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                ActionHandler codeLive = (ActionHandler) target;
                if (status == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    static {
        // Views indexed here take no bound values; the base class receives some of them directly.
        ID_INDEX_MAP.put(R.id.title, 9);
        ID_INDEX_MAP.put(R.id.resendHelper, 10);
        ID_INDEX_MAP.put(R.id.codeResend, 11);
        ID_INDEX_MAP.put(R.id.terms_and_policy, 12);
    }
}
