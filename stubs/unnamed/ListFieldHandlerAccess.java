// Stand-in for the ads SDK's copy of protobuf (not served at the release the code calls): the
// access class javac makes for ListFieldSchema's private constructor, which its subclasses are
// handed. It carries nothing.
package unnamed;

public final class ListFieldHandlerAccess {
}
