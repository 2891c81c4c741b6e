package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

public class DropboxFile implements CloudFile {
  public final DropboxUriHandler client;
  public final String fileId;
  public final DropboxCredential credential;

  public DropboxFile(DropboxUriHandler client, DropboxCredential credential, String fileId) {
    this.client = client;
    this.credential = credential;
    this.fileId = fileId;
  }

  @Override public Exportable getAccount() {
    return client.config.getOrCreateSession(credential);
  }

  public static class TraversalState {
    public final DropboxFile file;
    public final ArrayDeque<String> pending;

    public TraversalState(DropboxFile file, ArrayDeque<String> pending) {
      this.file = file;
      this.pending = pending;
    }
  }

  public final String getPath() throws FileNotFoundException {
    if (fileId.equals("/")) {
      return "/";
    }

    String pathDisplay = getEntry().getPathDisplay();
    if (pathDisplay == null) {
      throw new FileNotFoundException(fileId);
    }
    return pathDisplay;
  }

  public final ResourceStore getSession() {
    return client.config.getOrCreateSession(credential).session;
  }

  public final GetMetadataResult getEntry() {
    ResourceStore session = getSession();
    String fileId = this.fileId;
    return AppUtils.callAndWrapIo(new MetadataLookup(session, fileId));
  }

  @Override public CloudFile getChild(String name) {
    return AppUtils.callAndWrapIo(() -> {
      String path = getPath();
      return new DropboxFile(client, credential, path.equals("/")
          ? "/" + name
          : path + "/" + name);
    });
  }

  @Override public CloudFile createFile(String name, String mimeType, InputStream data, long size,
      long lastModifiedTimestamp, CloudFile.ProgressListener progressCallback,
      CloudFile.CancelSignal cancellationSignal,
      CloudFile.CreateOption[] options) throws FileNotFoundException {
    boolean overwrite = options.length > 0;
    String path = joinPath(getPath(), name);
    int chunkSize;
    if(AppUtils.isWifiConnected(
        client.connectivityManager)) {
      chunkSize = 33554432;
    } else {
      chunkSize = 4194304;
    }
    return AppUtils.callAndWrapIo(() -> size > chunkSize
        ? uploadChunked(DropboxFile.this, path, overwrite, chunkSize, data, size,
        lastModifiedTimestamp, progressCallback, cancellationSignal)
        : uploadFile(DropboxFile.this, path, overwrite, data, size, lastModifiedTimestamp,
            progressCallback, cancellationSignal));
  }

  @SneakyThrows
  public static DropboxFile uploadFile(DropboxFile file, String path, boolean overwrite,
      final InputStream in, long size, long lastModifiedTimestamp,
      final CloudFile.ProgressListener progressCallback,
      final CloudFile.CancelSignal cancellationSignal) {
    MetadataClient files = file.getSession().files;
    Objects.requireNonNull(files);
    if (path == null) {
      throw new IllegalArgumentException("Required value for 'path' is null");
    }
    if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", path)) {
      throw new IllegalArgumentException("String 'path' does not match pattern");
    }
    CommitArgs commit = new CommitArgs(path,
        UploadMode.DEFAULT,
        overwrite,
        AppUtils.truncateToSeconds(new Date(lastModifiedTimestamp)), false, null, false);
    DropboxClient apiClient = files.dropbox;
    HttpClientBase.Connection upload = apiClient.beginUpload(apiClient.hosts.content,
        "2/files/upload", commit, false, CommitArgs.Serializer.INSTANCE);
    try (UploadRequest requestState = new FileUploadRequest(upload, files.dropbox.userId)) {
      requestState.begin();
      CountingOutputStream cout = ((StandardHttpRequestor.Uploader) requestState.upload).requestBody;
      try (OutputStream body = cout.out) {
        byte[] buf = new byte[8 * 1024];
        long progressInterval = progressCallback.getInterval();
        long progressReportTime = SystemClock.elapsedRealtime() + progressInterval;
        long amountDone = 0;
        for (int count; (count = in.read(buf, 0, buf.length)) > 0; ) {
          cout.write(buf, 0, count);
          amountDone += count;

          if (SystemClock.elapsedRealtime() >= progressReportTime) {
            progressCallback.onProgress(amountDone, size);
            progressReportTime += progressInterval;
          }
          if (cancellationSignal.isCancelled()) {
            throw new TransferCancelledException();
          }
        }
      }
      FileEntry metadata = (FileEntry) requestState.finish();
      return new DropboxFile(
          file.client,
          file.credential,
          metadata.id);
    }
  }

  public static DropboxFile uploadChunked(DropboxFile file, String path, boolean overwrite,
      int chunkSize, InputStream in, long size, long lastModifiedTimestamp,
      final CloudFile.ProgressListener progressCallback,
      final CloudFile.CancelSignal cancellationSignal)
      throws BaseRequest {
    // The first chunk starts the session, middle chunks are appended and the rest finishes it.
    MetadataClient files = file.getSession().files;
    StartArgs startArgs = new StartArgs();
    DropboxClient apiClient = files.dropbox;
    HttpClientBase.Connection startUpload = apiClient.beginUpload(apiClient.hosts.content,
        "2/files/upload_session/start", startArgs, false, StartArgs.Serializer.INSTANCE);
    String sessionId = ((StartResult) runUpload(
        new SessionStartRequest(startUpload, files.dropbox.userId), chunkSize, 0L, in, size,
        progressCallback, cancellationSignal)).sessionId;
    long chunkCount = chunkSize;
    long offset;
    for (offset = chunkCount; size - offset > chunkCount; offset += chunkCount) {
      SessionCursor cursor = new SessionCursor(sessionId, offset);
      MetadataClient appendFiles = file.getSession().files;
      Objects.requireNonNull(appendFiles);
      AppendArgs appendArgs = new AppendArgs(cursor);
      DropboxClient appendClient = appendFiles.dropbox;
      HttpClientBase.Connection appendUpload = appendClient.beginUpload(appendClient.hosts.content,
          "2/files/upload_session/append_v2", appendArgs, false, AppendArgs.Serializer.INSTANCE);
      runUpload(new SessionAppendRequest(appendUpload, appendFiles.dropbox.userId), chunkSize,
          offset, in, size, progressCallback, cancellationSignal);
    }
    SessionCursor uploadSession = new SessionCursor(sessionId, offset);
    if (path == null) {
      throw new IllegalArgumentException("Required value for 'path' is null");
    }
    if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", path)) {
      throw new IllegalArgumentException("String 'path' does not match pattern");
    }
    CommitArgs commit = new CommitArgs(path,
        UploadMode.DEFAULT,
        overwrite,
        AppUtils.truncateToSeconds(new Date(lastModifiedTimestamp)), false, null, false);
    MetadataClient finishFiles = file.getSession().files;
    Objects.requireNonNull(finishFiles);
    FinishArgs finishArgs = new FinishArgs(uploadSession, commit);
    DropboxClient finishClient = finishFiles.dropbox;
    HttpClientBase.Connection finishUpload = finishClient.beginUpload(finishClient.hosts.content,
        "2/files/upload_session/finish", finishArgs, false, FinishArgs.Serializer.INSTANCE);
    FileEntry metadata = (FileEntry) runUpload(
        new SessionFinishRequest(finishUpload, finishFiles.dropbox.userId), chunkSize, offset, in,
        size, progressCallback, cancellationSignal);
    return new DropboxFile(
        file.client,
        file.credential,
        metadata.id);
  }

  @Override public boolean isDirectory() {
    return fileId.equals("/")
        || AppUtils.callAndWrapIo(() -> {
          try {
            return !(getEntry() instanceof FileEntry);
          } catch (Exception e) {
            // A missing entry is not a directory
            if (e instanceof FileNotFoundException) {
              return false;
            }
            throw e;
          }
        });
  }

  @Override public CloudFile withSubset(final String[] fileNames) {
    return (DropboxFile) AppUtils.callAndWrapIo(new SubsetTask(this, fileNames));
  }

  public static String joinPath(String path, String segment) {
    StringBuilder newPath = TextUtil.newBuilder(path);
    if (!path.endsWith("/")) {
      newPath.append("/");
    }
    newPath.append(sanitizeName(segment));
    return newPath.toString();
  }

  public static String sanitizeName(String name) {
    return name.replace("\n", "")
        .replace("\r", "")
        .replace("/", "")
        .replace("\\", "")
        .replaceAll("[^\u0000-\uFFFF]", "");

  }

  /**
   * Writes at most {@code chunkSize} bytes of {@code in} into the request and returns its result.
   */
  @SneakyThrows
  public static <
      R,
      E,
      X extends RequestException,
      U extends UploadRequest<R, E, X>>
  R runUpload(U requestState, int chunkSize,
      long initialOffset,
      final InputStream in, long size,
      final CloudFile.ProgressListener progressCallback,
      final CloudFile.CancelSignal cancellationSignal) {
    try {
      requestState.begin();
      CountingOutputStream cout = ((StandardHttpRequestor.Uploader) requestState.upload).requestBody;
      try (OutputStream body = cout.out) {
        byte[] buf = new byte[8 * 1024];

        long progressInterval = progressCallback.getInterval();
        long progressReportTime = SystemClock.elapsedRealtime() + progressInterval;
        int chunkRemaining = (int) Math.min(chunkSize, size - initialOffset);
        long amountDone = initialOffset;
        int count;

        while ((count = in.read(buf, 0, Math.min(chunkRemaining, buf.length))) > 0) {
          body.write(buf, 0, count);
          cout.bytesWritten += count;
          amountDone += count;
          chunkRemaining -= count;
          if (SystemClock.elapsedRealtime() >= progressReportTime) {
            progressCallback.onProgress(amountDone, size);
            progressReportTime += progressInterval;
          }
          if (cancellationSignal.isCancelled()) {
            throw new TransferCancelledException();
          }
        }
      }
      return requestState.finish();
    } finally {
      requestState.close();
    }
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || DropboxFile.class != obj.getClass()) {
      return false;
    }
    DropboxFile other = (DropboxFile) obj;
    return fileId.equals(other.fileId);
  }

  @Override public int hashCode() {
    return fileId.hashCode();
  }

  public final FolderEntry findFile(String name) throws WrappedIoException {
    try {
      ResourceStore session = getSession();
      String path = name.toLowerCase(Locale.US);
      GetMetadataResult entry = AppUtils.callAndWrapIo(new MetadataLookup(session, path));
      if (entry instanceof FolderEntry) {
        return (FolderEntry) entry;
      }
      if (entry instanceof FileEntry) {
        throw new WrappedIoException(name);
      }
    } catch (Exception e) {
      // Only a missing entry is ignored
      if (!(e instanceof FileNotFoundException)) {
        throw e;
      }
    }
    return null;
  }

  @Override public Uri getUri() {
    Uri.Builder builder = new Uri.Builder();
    builder.scheme("dropbox");
    builder.authority("using_credential");
    builder.appendPath(fileId);
    builder.appendQueryParameter("dbx_credential",
        credential.toString());
    return builder.build();
  }

  @Override public String getName() {
    if (fileId.equals("/")) {
      return "";
    }
    String name = getEntry().getName();
    return name;
  }

  @Override public String toString() {
    return "DropboxFile{" +
        "credential hash='" + credential.hashCode() + '\'' +
        ", id=" + fileId +
        '}';
  }
}
