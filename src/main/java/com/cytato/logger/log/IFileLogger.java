package com.cytato.logger.log;

/**
 * A logger that appends lines to files in a folder.
 */
public interface IFileLogger {

    void destroy();

    void setFolder(String folder);

    void setLogFile(String fileName);

    void setEncrypt(boolean enable);

    void log(String tag, String msg);

    void log(String msg);

    void log(String format, Object... args);
}
