package app.core.host;

import app.core.HttpManager;

/**
 * A host whose requests are signed with its config's signPair.
 */
public class NetHost extends HttpManager.Host {
}
