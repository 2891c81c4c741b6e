/*
 * Moves a document into another directory under a name that is free there, through the Storage
 * Access Framework. First it creates and deletes a temporary file in the target to learn which
 * name the provider assigns. Then it renames the source to that name and calls
 * DocumentsContract.moveDocument. If the move throws, the rename is undone and the exception
 * rethrown.
 */
package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.IOException;
import java.util.Objects;

public final class MoveDocumentTask implements TreeDocumentFile.DocumentCreator{

  public final TreeDocumentFile sourceFile;
  public final String name;
  public final DocumentDir targetDir;
  public final DocumentDir sourceDir;

  public MoveDocumentTask(
          TreeDocumentFile sourceFile, String name, DocumentDir targetDir, DocumentDir sourceDir) {
    this.sourceFile = sourceFile;
    this.name = name;
    this.targetDir = targetDir;
    this.sourceDir = sourceDir;
  }

  @Override
  public final TreeDocumentFile create() throws IOException {
    TreeDocumentFile oldFile = sourceFile;
    String name = this.name;
    DocumentDir targetDir = this.targetDir;
    DocumentDir sourceDir = this.sourceDir;

    String originalName = oldFile.getName();

    // A temporary file in the target directory yields a name that is not taken there yet.
    Logger2.logInfo("Move: Generating a new name with name " + name + " via a temporary file in " + targetDir);
    TreeDocumentFile tempFile = new TreeDocumentFile(oldFile.context, targetDir.uri).createFile(name);
    String newName;
    // The temporary file is deleted even if reading its name fails.
    try {
      newName = tempFile.getName();
    } finally {
      tempFile.delete();
    }
    Logger2.logInfo("Move: Generated unused name " + newName);

    // renameTo returns a new object, and its uri, not the old one, identifies the document for the
    // move.
    TreeDocumentFile withUnusedName = oldFile.renameTo(newName);
    try {
      final Uri parentSupplier = DocumentsContract.moveDocument(
              oldFile.resolver(),
              withUnusedName.uri,
              sourceDir.uri,
              targetDir.uri);
      // requireNonNull turns a null move result into a NullPointerException, which the catch below
      // also handles by reverting.
      return new TreeDocumentFile(oldFile.context, Objects.requireNonNull(parentSupplier));
    } catch (Exception e) {
      Logger2.logErrorMessageWithThrowable("Move failed: Attempting to revert rename", e);
      // If this rename throws as well, its exception replaces the original.
      TreeDocumentFile oldName = withUnusedName.renameTo(originalName);
      Logger2.logInfo("Reverted back to " + oldName.getName());
      throw e;
    }
  }

}
