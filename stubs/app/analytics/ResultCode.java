// Stand-in for an R8-merged SDK dispatcher (media analytics): an event payload carrying a code.
package app.analytics;

public final class ResultCode {
    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ResultCode(" + code + ")";
    }
}
