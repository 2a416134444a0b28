/*
 * Defines the test unlock type, keyed "mbti_test", as one shared instance that passes its three
 * string resources and key to UnlockType.
 */
package app.unlock.model;

import unlock.UnlockType;

import com.dormeren.app.R;

public final class TestUnlock extends UnlockType {

    public static final TestUnlock INSTANCE = new TestUnlock(R.string.unlock_test_title, R.string.unlock_test_des, R.string.unlock_test_unlock_des, "mbti_test");

    public TestUnlock(int titleRes, int descriptionRes, int unlockDescriptionRes, String key) {
        super(titleRes, descriptionRes, unlockDescriptionRes, key);
    }

    /**
     * Class-only equality means a TestUnlock built with other resources still equals INSTANCE, and
     * the fixed hashCode keeps the equals and hashCode contract.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestUnlock)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1670534721;
    }
    @Override
    public String toString() {
        return "Test";
    }

}
