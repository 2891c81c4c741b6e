/*
 * Wraps a tree-based document URI from DocumentsContract as a DocumentDir. Reads use
 * ContentResolver queries for one Document column at a time, and writes go through
 * DocumentsContract calls. Most getters use queryColumn, which runs a one-column query on this.uri
 * and hands the cursor, a reader and a default to ColumnQuery. getStringColumn turns a null value
 * into NullPointerException, and queryString turns IOException into null. Creates, renames and
 * moves return new TreeDocumentFile objects for the URI the provider returns, as that URI may
 * differ from the old one. listFiles uses a Projection to find each child column by fixed index.
 */
package unnamed;

import static android.content.ContentResolver.SCHEME_CONTENT;
import static android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION;
import static android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
import static android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME;
import static android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID;
import static android.provider.DocumentsContract.Document.COLUMN_FLAGS;
import static android.provider.DocumentsContract.Document.COLUMN_LAST_MODIFIED;
import static android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE;
import static android.provider.DocumentsContract.Document.COLUMN_SIZE;
import static android.provider.DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE;
import static android.provider.DocumentsContract.Document.FLAG_SUPPORTS_DELETE;
import static android.provider.DocumentsContract.Document.FLAG_SUPPORTS_WRITE;
import static android.provider.DocumentsContract.Document.MIME_TYPE_DIR;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.system.Os;
import android.system.StructStatVfs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import lombok.SneakyThrows;

public final class TreeDocumentFile extends DocumentDir {
  /**
   * Zero sets no capability bits, so an unreadable flags column leaves canWrite true only through
   * no flag check.
   */
  public static final int NO_FLAGS = 0;

  public TreeDocumentFile(Context context, Uri treeUri) {
    super(context, treeUri);
  }

  @Override
  public boolean canRead() {
    // Permission is checked first, so no query runs when read access is not granted; an
    // IOException from queryString yields null, which reads as not readable.
    if (context.checkCallingOrSelfUriPermission(uri, FLAG_GRANT_READ_URI_PERMISSION)
        != PackageManager.PERMISSION_GRANTED) {
      return false;
    }

    String mimeType = queryString(COLUMN_MIME_TYPE);
    return !TextUtils.isEmpty(mimeType);
  }

  @Override
  public boolean canWrite() {
    if (context.checkCallingOrSelfUriPermission(uri, FLAG_GRANT_WRITE_URI_PERMISSION)
        != PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    String mimeType = queryString(COLUMN_MIME_TYPE);
    int flags;
    try {
      flags = queryColumn(COLUMN_FLAGS, IntCursorMapper.INSTANCE, NO_FLAGS);
    } catch (IOException e) {
      Logger2.logError("Query failed for uri " + this.uri + ", column " + COLUMN_FLAGS + ": " + e);
      flags = NO_FLAGS;
    }

    // Checks run in order: no MIME type gives false; otherwise delete support, a directory that
    // allows creation, or write support each give true. A file with only FLAG_SUPPORTS_DELETE is
    // writable.
    if (TextUtils.isEmpty(mimeType)) {
      return false;
    } else if ((flags & FLAG_SUPPORTS_DELETE) != 0) {
      return true;
    } else if (MIME_TYPE_DIR.equals(mimeType)
        && (flags & FLAG_DIR_SUPPORTS_CREATE) != 0) {
      return true;
    } else if (!TextUtils.isEmpty(mimeType)
        && (flags & FLAG_SUPPORTS_WRITE) != 0) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public DocumentDir createDirectory(String name) throws IOException {
    Uri newUri = DocumentsContract.createDocument(resolver(), this.uri, MIME_TYPE_DIR, name);
    // A null URI from the provider means nothing was created and becomes an IOException.
    if (newUri == null) {
      throw new IOException("Couldn't create directory with name " + name + " in " + this.uri);
    }
    return new TreeDocumentFile(context, newUri);
  }

  @Override
  public boolean delete() throws FileNotFoundException {
    return DocumentsContract.deleteDocument(resolver(), this.uri);
  }

  @Override
  public boolean exists() {
    try {
      // Any failure, including the NullPointerException for a null ID, counts as nonexistence, as
      // does an empty ID.
      return !getStringColumn(COLUMN_DOCUMENT_ID).isEmpty();
    } catch (Exception e) {
      Logger2.logInfo("URI probably doesn't exist: " + this.uri + ": " + e);
      return false;
    }
  }

  @Override
  public long getFreeSpace() {
    try {
      // The descriptor is opened read-only and closed by try-with-resources; any failure returns
      // -1.
      try (ParcelFileDescriptor pfd = AppUtils.openParcelFileDescriptor(context, this.uri, "r")) {
        StructStatVfs stat = Os.fstatvfs(pfd.getFileDescriptor());
        // Free bytes are available blocks times block size: 1000 blocks of 4096 bytes give
        // 4,096,000.
        return stat.f_bavail * stat.f_bsize;
      }
    } catch (Exception e) {
      Logger2.logException(e);
      return -1;
    }
  }

  @Override
  public String getName() throws IOException {
    return getStringColumn(COLUMN_DISPLAY_NAME);
  }

  @Override
  public long getTotalSpace() {
    try {
      try (ParcelFileDescriptor pfd = AppUtils.openParcelFileDescriptor(context, this.uri, "r")) {
        StructStatVfs stat = Os.fstatvfs(pfd.getFileDescriptor());
        // Total bytes are all blocks times block size; failure again returns -1.
        return stat.f_blocks * stat.f_bsize;
      }
    } catch (Exception e) {
      Logger2.logException(e);
      return -1;
    }
  }

  @Override
  public boolean isDirectory() {
    try {
      // Uses the resolver's type lookup instead of queryColumn; a null type or any exception gives
      // false.
      String type = context.getContentResolver().getType(this.uri);
      if (type != null) {
        return type.equals(DocumentsContract.Document.MIME_TYPE_DIR);
      } else {
        Logger2.logInfo("Mime type was null for URI " + this.uri);
      }
    } catch (Exception e) {
      Logger2.logInfo("Couldn't read mime type for URI " + this.uri);
    }
    return false;
  }

  @Override
  public boolean isHidden() {
    try {
      // Hidden means the display name starts with a dot; a name that can't be read gives false.
      return getName().startsWith(".");
    } catch (Exception e) {
      Logger2.logInfo("Couldn't read name for URI " + this.uri);
      return false;
    }
  }

  @Override
  public boolean isChildOf(DocumentDir parent) {
    // Only content URIs can be parents. A URI with the same authority and document ID counts as a
    // child, so a document is a child of itself.
    if (!SCHEME_CONTENT.equals(parent.uri.getScheme())) {
      return false;
    }

    // Same authority and same document ID
    if (Objects.equals(this.uri.getAuthority(), parent.uri.getAuthority())
        && DocumentsContract.getDocumentId(this.uri).equals(DocumentsContract.getDocumentId(parent.uri))) {
      return true;
    }

    if (Build.VERSION.SDK_INT >= 29) {
      Uri otherUri = parent.uri;
      try {
        // On API 29 and up the provider decides; a FileNotFoundException gives false.
        return DocumentsContract.isChildDocument(resolver(), otherUri, this.uri);
      } catch (FileNotFoundException e) {
        Logger2.logInfo("isChildFile: Couldn't check if " + otherUri + " is a child of "
            + this.uri + ": " + e);
        return false;
      }
    } else {
      Uri otherUri = parent.uri;
      if (!Objects.equals(this.uri.getAuthority(), otherUri.getAuthority())) {
        return false;
      }
      try {
        String documentId = DocumentsContract.getDocumentId(otherUri);
        DocumentsContract.Path path = DocumentsContract.findDocumentPath(resolver(),
            this.uri);
        if (path != null) {
          // Below API 29 the authorities must match, and the parent's document ID must appear
          // anywhere in the path of IDs the provider reports for this document.
          return path.getPath().contains(documentId);
        } else {
          Logger2.logInfo("isChildFile: Couldn't read path for " + this.uri);
          return false;
        }
      } catch (FileNotFoundException e) {
        Logger2.logInfo("isChildFile: Couldn't check if " + otherUri + " is a child of "
            + this.uri + ": " + e);
        return false;
      }
    }
  }

  @Override
  public long lastModified() throws IOException {
    // 0 is passed to queryColumn as the default for a missing value.
    return getLongColumn(COLUMN_LAST_MODIFIED, 0);
  }

  @Override
  public long length() throws IOException {
    return getLongColumn(COLUMN_SIZE, 0);
  }

  @Override
  public ArrayList<DocumentDir.QueryRequest> listFiles(DocumentDir.QueryFilter filter, DocumentColumn... columns)
      throws IOException {
    // NAME is always requested in addition to the caller's columns, with duplicates removed.
    DocumentColumn[] requestedColumnsArr
        = requestedColumns(DocumentColumn.NAME, columns);
    Projection projection = new Projection(requestedColumnsArr);
    Uri uri = this.uri;
    // Children are listed through the tree using this document's own ID.
    Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
        DocumentsContract.getDocumentId(uri));
    Cursor c = resolver().query(childrenUri,
        projection.columns.toArray(new String[0]),
        null, null, null);
    if (c == null) {
      throw new IOException("Could not list contents for " + this.uri);
    }
    // Sized to the row count; CursorForEach passes each row to a ChildDocumentCollector with the
    // projection and filter, which fills documents.
    ArrayList<DocumentDir.QueryRequest> documents = new ArrayList<>(c.getCount());

    AppUtils.useCursor(c, new CursorForEach(
        c, new ChildDocumentCollector(this, c, projection, filter, documents)));
    return documents;
  }

  @Override
  public DocumentDir moveDocument(DocumentDir source, DocumentDir target) {
    TreeDocumentFile result;
    // Equal parents mean no move: a fresh wrapper for this URI is returned.
    if (source.equals(target)) {
      Logger2.logInfo("Move: srcParent " + source + " and destParent " + target + " are the same.");
      result = new TreeDocumentFile(context, uri);
    } else {
      // Other moves need API 24; runOnApi24 throws IllegalStateException below it.
      result = runOnApi24(new DocumentMover(this, source, target));
    }
    return result;
  }

  @Override
  public DocumentDir moveDocumentAndRename(DocumentDir source, DocumentDir target, String name)
      throws IOException {
    TreeDocumentFile result;

    // With equal parents the move is only a rename to the new name.
    if (source.equals(target)) {
      Logger2.logInfo("Move: As srcParent " + source + " and destParent " + target + " are the same, "
          + "will handle as a rename to " + name);
      result = renameTo(name);
    } else {
      result = runOnApi24(new MoveDocumentTask(this, name, target, source));
    }
    return result;
  }

  @Override
  public ArrayList<DocumentDir> getAncestors() throws FileNotFoundException {
    // A null path gives a one-element list with this document.
    DocumentsContract.Path path = DocumentsContract.findDocumentPath(resolver(), this.uri);
    if (path == null) {
      return new ArrayList<>(Collections.singletonList(this));
    }

    ArrayList<DocumentDir> ancestors = new ArrayList<>();
    // Each path segment is a document ID turned into a URI inside this tree, kept in the order the
    // provider reports.
    for (String segment : path.getPath()) {
      Uri segmentUri = DocumentsContract.buildDocumentUriUsingTree(this.uri, segment);
      ancestors.add(new TreeDocumentFile(context, segmentUri));
    }
    return ancestors;
  }

  @Override
  public boolean setLastModified(long time) {
    ContentValues values = new ContentValues();
    values.put(COLUMN_LAST_MODIFIED, time);
    // True only when the provider reports at least one updated row.
    return resolver().update(this.uri, values, null, null) > 0;
  }

  /**
   * Maps requested DocumentColumn values to query columns and their cursor indexes, with -1 for a
   * column not queried.
   */
  public static class Projection {
    public final ArrayList<String> columns;
    public final int nameIndex;
    public final int mimeTypeIndex;
    public final int sizeIndex;
    public final int lastModifiedIndex;
    public final boolean wantsName;
    public final boolean wantsMimeType;
    public final boolean wantsHidden;
    public final boolean wantsSize;
    public final boolean wantsLastModified;

    public Projection(DocumentColumn... projectedColumns) {
      columns = new ArrayList<>();

      // IS_HIDDEN needs the name, since hidden is derived from a leading dot.
      wantsName = DocumentColumn.contains(projectedColumns, DocumentColumn.NAME)
          || DocumentColumn.contains(projectedColumns, DocumentColumn.IS_HIDDEN);
      // The MIME type is fetched only to answer IS_DIRECTORY.
      wantsMimeType
          = DocumentColumn.contains(projectedColumns, DocumentColumn.IS_DIRECTORY);
      // Hidden adds no column of its own; it relies on the name.
      wantsHidden = DocumentColumn.contains(projectedColumns, DocumentColumn.IS_HIDDEN);
      wantsSize = DocumentColumn.contains(projectedColumns, DocumentColumn.LENGTH);
      wantsLastModified
          = DocumentColumn.contains(projectedColumns, DocumentColumn.LAST_MODIFIED);

      // Column 0 is the document ID
      int colCounter = 1;

      // Optional columns follow in a fixed order: name, MIME type, size, last modified. Asking for
      // IS_HIDDEN and LENGTH gives [ID, DISPLAY_NAME, SIZE], with nameIndex 1, sizeIndex 2 and the
      // other indexes -1.
      columns.add(COLUMN_DOCUMENT_ID);

      if (wantsName) {
        columns.add(COLUMN_DISPLAY_NAME);
        nameIndex = colCounter++;
      } else {
        nameIndex = -1;
      }

      if (wantsMimeType) {
        columns.add(COLUMN_MIME_TYPE);
        mimeTypeIndex = colCounter++;
      } else {
        mimeTypeIndex = -1;
      }

      if (wantsSize) {
        columns.add(COLUMN_SIZE);
        sizeIndex = colCounter++;
      } else {
        sizeIndex = -1;
      }

      if (wantsLastModified) {
        columns.add(COLUMN_LAST_MODIFIED);
        lastModifiedIndex = colCounter++;
      } else {
        lastModifiedIndex = -1;
      }
    }
  }

  /**
   * A deferred create step run through runOnApi24, marked for API 24 (N).
   */
  public interface DocumentCreator {
    @TargetApi(Build.VERSION_CODES.N)
    TreeDocumentFile create() throws IOException;
  }

  @SneakyThrows
  public static TreeDocumentFile runOnApi24(DocumentCreator documentCreator) {
    if (Build.VERSION.SDK_INT < 24) {
      throw new IllegalStateException("Not supported on API 23 and below");
    }
    try {
      return documentCreator.create();
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new IOException(e);
    }
  }

  @Override
  public TreeDocumentFile renameTo(String newName) throws IOException {
    // Whether the provider allows a case-only rename can only be checked after renaming
    boolean mightBeCaseRename = getName().toLowerCase(Locale.US).equals(newName.toLowerCase(Locale.US));
    if (mightBeCaseRename) {
      Logger2.logInfo("Changing case of " + this.uri + " to " + newName);
    }
    TreeDocumentFile namedNewFile = new TreeDocumentFile(context,
        Objects.requireNonNull(DocumentsContract.renameDocument(resolver(), this.uri, newName)));
    // The second rename targets the URI from the first, since a rename can change the URI.
    if (mightBeCaseRename && !namedNewFile.getName().equals(newName)) {
      // The case didn't change: rename once more
      return new TreeDocumentFile(context,
          Objects.requireNonNull(DocumentsContract.renameDocument(resolver(), namedNewFile.uri, newName)));
    }
    return namedNewFile;
  }

  @Override
  public TreeDocumentFile createFile(String name) throws IOException {
    String extension = AppUtils.getFileExtension(name);
    // The MIME type comes from the extension, so "notes.txt" gives text/plain; an unknown
    // extension falls back to application/octet-stream.
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    if (mimeType == null) {
      mimeType = "application/octet-stream";
    }
    Uri newUri = DocumentsContract.createDocument(resolver(), this.uri, mimeType, name);
    if (newUri == null) {
      throw new IOException("Couldn't create document with name " + name + " in " + this.uri);
    }
    TreeDocumentFile newFile = new TreeDocumentFile(context, newUri);

    // Check whether the provider changed the extension of the document and rename if so
    String newName = newFile.getName();
    String newExtension = AppUtils.getFileExtension(newName);
    // If the provider changed the extension, for example by adding its own, the file is renamed
    // back to the requested name.
    if (!newExtension.equals(extension)) {
      Logger2.logInfo("New document " + newUri + " with name " + newName
          + " and extension " + newExtension + " doesn't match requested extension " + extension
          + ": will rename.");
      newFile = newFile.renameTo(name);
      Logger2.logInfo("Renamed " + newUri + " to " + newFile.getName());
    }
    // Wraps the final URI, which may differ from newUri after the rename.
    return new TreeDocumentFile(context, newFile.uri);
  }

  /**
   * Looked up from the context on every call.
   */
  public final ContentResolver resolver() {
    return this.context.getContentResolver();
  }

  /**
   * The HashSet drops duplicates and order; order does not matter because Projection only tests
   * membership.
   */
  private static DocumentColumn[] requestedColumns(DocumentColumn requiredColumn, DocumentColumn[] columns) {
    HashSet<DocumentColumn> requestedColumns = new HashSet<>(Arrays.asList(columns));
    requestedColumns.add(requiredColumn);
    return requestedColumns.toArray(new DocumentColumn[0]);
  }

  /**
   * Reads one typed value from a cursor.
   */
  public interface CursorReader<T> {
    T read(Cursor c);
  }

  /**
   * Uses LongReaders.INSTANCE for the one queried column.
   */
  public final long getLongColumn(String name, long defaultValue) throws IOException {
    return queryColumn(name, LongReaders.INSTANCE, defaultValue);
  }

  /**
   * Queries only the named column of this.uri; a null cursor becomes IOException. ColumnQuery's
   * result is cast to T without a check.
   */
  public final <T> T queryColumn(String columnName, CursorReader<T> reader, T defaultValue) throws IOException {
    Cursor cursor = resolver().query(this.uri, new String[]{columnName},
        null, null, null);
    if (cursor == null) {
      throw new IOException("Couldn't query " + this.uri);
    }
    return (T) AppUtils.useCursor(cursor,
        new ColumnQuery(this, cursor, defaultValue, reader, columnName));
  }

  public final String getStringColumn(String name) throws IOException {
    String result = queryColumn(name, StringReaders.INSTANCE, null);
    // A null value is reported as NullPointerException, not IOException, so callers catching only
    // IOException do not catch it.
    if (result == null) {
      throw new NullPointerException("Column " + name + " was null for " + this.uri);
    }
    return result;
  }

  public final String queryString(String name) {
    // IOException is logged and becomes null; the NullPointerException for a null column still
    // propagates.
    try {
      return getStringColumn(name);
    } catch (IOException e) {
      Logger2.logError("Query failed for uri " + this.uri + ", column " + name + ": " + e);
      return null;
    }
  }
}
