package com.nortafen.support.apiandroidclient.status;

/**
 * A single status, identified by its code.
 */
public class StatusEntry implements Comparable {
    public int code;

    public StatusEntry() {
        // empty
    }

    /**
     * This compares based on the status code, results are reverse sorted, so higher codes
     * come first.

     * @param other The StatusEntry to compare to.
     * @return 0 if the codes are equal, otherwise the other status code minus this status code.
     */
    public int compareCode(StatusEntry other){
        // Higher codes sort first. For example, this 2 and other 5 give 3, so this sorts after
        // other.
        return other.code - this.code;
    }

    public boolean isActive(){
        // Only codes 1, 2 and 6 count as active.
        switch(code){
            case 1:
            case 2:
            case 6:
                return true;

            default:
                return false;
        }
    }

    @Override
    public int compareTo(Object another) {
        // A non-StatusEntry argument throws ClassCastException.
        return compareCode((StatusEntry) another);
    }

    @Override
    public boolean equals(Object o){
        if (!(o instanceof StatusEntry)) {
            return false;
        }

        StatusEntry other = (StatusEntry) o;
        // Entries with the same code are equal.
        return compareCode(other) == 0;
    }

    @Override
    public int hashCode(){
        return code;
    }
}
