package app.leaderboard;

/**
 * Forwards a result to the BillingManager. result.a of 0 grants the stored code and message;
 * anything else reports code 3 with an empty message.
 */
public final class MessageDispatcher {

	public final int code;
	public final String title;
	public final String message;
	public final BillingManager listener;

	public MessageDispatcher(final BillingManager observer, final int code, final String title, final String message) {
		this.listener = observer;
		this.code = code;
		this.title = title;
		this.message = message;
	}

	public void dispatchResult(final K.h result) {
		if( result.a == 0 )
		{
			this.listener.grantPurchase(this.code, this.title, this.message);
		}
		else
		{
			this.listener.grantPurchase(3, this.title, "");
		}

	}

	/**
	 * Handled the same way as dispatchResult.
	 */
	public void dispatchFailure(final K.h result) {
		if( result.a == 0 )
		{
			this.listener.grantPurchase(this.code, this.title, this.message);
		}
		else
		{
			this.listener.grantPurchase(3, this.title, "");
		}

	}

}
