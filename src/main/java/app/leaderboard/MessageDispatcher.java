package app.leaderboard;

/**
 * Forwards a result to the MicrotransactionService. result.a of 0 grants the stored code and message;
 * anything else reports code 3 with an empty message.
 */
public final class MessageDispatcher implements K.c_2 {

	public final int code;
	public final String title;
	public final String message;
	public final MicrotransactionService listener;

	public MessageDispatcher(final MicrotransactionService observer, final int code, final String title, final String message) {
		this.listener = observer;
		this.code = code;
		this.title = title;
		this.message = message;
	}

	public void dispatchResult(final K.h result) {
		if( result.a == 0 )
		{
			this.listener.handlePurchaseResult(this.code, this.title, this.message);
		}
		else
		{
			this.listener.handlePurchaseResult(3, this.title, "");
		}

	}

	/**
	 * Handled the same way as dispatchResult.
	 */
	public void dispatchFailure(final K.h result) {
		if( result.a == 0 )
		{
			this.listener.handlePurchaseResult(this.code, this.title, this.message);
		}
		else
		{
			this.listener.handlePurchaseResult(3, this.title, "");
		}

	}

}
