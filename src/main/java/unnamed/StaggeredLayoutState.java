/*
 * A plain mutable holder for layout-pass values. startLine and endLine start at 0 and recycle at
 * true; the other fields take Java defaults. toString labels the output LayoutState and prints the
 * fields with m-prefixed names, but leaves out infinite, preLayout and recycle.
 */
package unnamed;

public class StaggeredLayoutState {
    public int available;
    public int currentPosition;
    public int endLine = 0;
    public boolean infinite;
    public int itemDirection;
    public int layoutDirection;
    public boolean preLayout;
    public boolean recycle = true;
    public int startLine = 0;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayoutState{");
        sb.append("mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        sb.append(this.endLine);
        sb.append('}');
        return sb.toString();
    }
}
