/*
 * DispatchCallback that only stores the ViewHolder passed to its constructor.
 */
package unnamed;

public final class ViewHolderCallbackHolder implements ExportWorker.DispatchCallback {
	public final ViewHolder target;

	public ViewHolderCallbackHolder(ViewHolder viewHolder) {
		this.target = viewHolder;
	}
}
