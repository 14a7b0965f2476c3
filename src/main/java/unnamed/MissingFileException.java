package unnamed;

import java.io.FileNotFoundException;

/** Исключение об отсутствующем файле. */
public final class MissingFileException extends FileNotFoundException {}
