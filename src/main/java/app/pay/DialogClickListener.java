package app.pay;

/**
 * Web-client proxy of the Alipay H5 payment window: the page stack ({@link PayWebStack}) hands
 * itself to its web view window (setWebClientProxy) for the page's loading events. No member is
 * called through this type.
 */
public interface DialogClickListener {
}
