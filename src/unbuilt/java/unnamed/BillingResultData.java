/*
 * Wraps a BillingResponse together with a name and a hint, and flattens the response into final
 * fields. The constructor turns the response's sub response code into readable text. It copies the
 * response code, sub code and debug message, and sets isSuccess only when the response code is 0.
 * equals, hashCode and toString all cover every one of the eight fields, so two instances built
 * from equal inputs compare equal and hash alike.
 */
package unnamed;

public final class BillingResultData {

    public final BillingResponse result;
    public final String codeName;
    public final String codeHint;
    public final String subCodeName;
    public final int responseCode;
    public final int onPurchasesUpdatedSubResponseCode;
    public final String debugMessage;
    public final boolean isSuccess;

    public BillingResultData(BillingResponse bResult, String codeName, String codeHint) {
        this.result = bResult;
        this.codeName = codeName;
        this.codeHint = codeHint;

        String subCodeName;
        // Codes 0, 1 and 2 get fixed names. Any other code, for example 5, is handed to
        // Strings.wrapInt with the pieces "unknown (" and ")".
        switch (this.result.onPurchasesUpdatedSubResponseCode) {
            case 0:
                subCodeName = "NO_APPLICABLE_SUB_RESPONSE_CODE";
                break;
            case 1:
                subCodeName = "PAYMENT_DECLINED_DUE_TO_INSUFFICIENT_FUNDS";
                break;
            case 2:
                subCodeName = "USER_INELIGIBLE";
                break;
            default:
                subCodeName = Strings.wrapInt(result.onPurchasesUpdatedSubResponseCode, "unknown (", ")");
        }

        this.subCodeName = subCodeName;
        this.responseCode = this.result.responseCode;
        this.onPurchasesUpdatedSubResponseCode = this.result.onPurchasesUpdatedSubResponseCode;
        this.debugMessage = this.result.debugMessage;
        // A response code of 0 is the only success value; every other code, including negative
        // ones, yields false.
        this.isSuccess = this.result.responseCode == 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BillingResultData) {
                BillingResultData that = (BillingResultData) other;
                // The result is compared through ObjectChecks.areEqual. The string fields are
                // compared with equals, so codeName, codeHint, subCodeName and debugMessage must
                // not be null here.
                return ObjectChecks.areEqual(this.result, that.result) &&
                        this.codeName.equals(that.codeName) &&
                        this.codeHint.equals(that.codeHint) &&
                        this.subCodeName.equals(that.subCodeName) &&
                        this.responseCode == that.responseCode &&
                        this.onPurchasesUpdatedSubResponseCode == that.onPurchasesUpdatedSubResponseCode &&
                        this.debugMessage.equals(that.debugMessage) &&
                        this.isSuccess == that.isSuccess;
            }
            return false;
        } else {
            // The same reference is equal without comparing any field.
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the result's hash, so result must not be null, and folds in each field with
        // the usual multiplier 31, in the same field order as equals.
        int hash = this.result.hashCode();
        hash = 31 * hash + codeName.hashCode();
        hash = 31 * hash + codeHint.hashCode();
        hash = 31 * hash + subCodeName.hashCode();
        hash = 31 * hash + responseCode;
        hash = 31 * hash + onPurchasesUpdatedSubResponseCode;
        hash = 31 * hash + debugMessage.hashCode();
        hash = 31 * hash + Boolean.hashCode(isSuccess);
        return hash;
    }

    @Override
    public final String toString() {
        return "BillingResultData(result=" + result + ", codeName=" + codeName + ", codeHint=" + codeHint + ", subCodeName=" + subCodeName + ", responseCode=" + responseCode + ", onPurchasesUpdatedSubResponseCode=" + onPurchasesUpdatedSubResponseCode + ", debugMessage=" + debugMessage + ", isSuccess=" + isSuccess + ")";
    }

}
