/*
 * Manages plain files in the app's private files directory: formatting byte counts, listing and
 * deleting files by name suffix, reading a whole file, and appending records. The three append
 * methods share one scheme. A counter stored through SPUtils names the current file. Once that
 * file passes 10 KB the counter is raised and saved, so writing moves on to a new numbered file.
 * Each file holds text that starts with "[" and separates entries with commas; nothing here adds a
 * closing bracket. The .txt files from saveFile and saveFileForPoint are found by getAllFile and
 * delAllFile, and the .log files from saveFileForTime by getAllFileForLog and delAllFileForLog.
 */
package com.allerel.ajmall.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileInnerUtils {


    /**
     * SPUtils key for the counter that names the current .log file of saveFileForTime.
     */
    private static String timeInfos = "time_infos";

    /**
     * 转换文件大小
     *
     * @param fileSize
     * @return
     */
    public static String FormetFileSize(long fileSize) {
        // Picks the largest unit the size reaches and keeps two decimals, for example 1536 gives
        // 1536/1024 = 1.5 and so "1.50KB", and 512 gives "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is handled on its own because "#.00" would format it as ".00".
        if (fileSize == 0L) {
            return "0B";
        }
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * SPUtils keys for the file counters of saveFile and saveFileForPoint; each starts at 1 when
     * no value is stored yet.
     */
    public static final String FILE_NAME_INDEX = "file_name_index";
    public static final String FILE_NAME_INDEX_POINT = "file_name_index_for_point";

    /**
     * 删除该目录下所有的以txt结尾的文件
     *
     * @param context
     */
    public static void delAllFile(Context context) {
        // Full paths are requested because a bare name would not point into the files directory;
        // directories whose names end in txt are skipped.
        List<String> allFile = getAllFile(context, true);
        for (int i = 0; i < allFile.size(); i++) {
            File file = new File(allFile.get(i));
            if (file.isDirectory()) {
                continue;
            } else {
                file.delete();
            }
        }
    }


    /**
     * 删除该目录下所有的以 .log结尾的文件
     *
     * @param context
     */
    public static void delAllFileForLog(Context context) {
        List<String> allFile = getAllFileForLog(context, true);
        for (int i = 0; i < allFile.size(); i++) {
            File file = new File(allFile.get(i));
            if (file.isDirectory()) {
                continue;
            } else {
                file.delete();
            }
        }
    }


    /**
     * 删除指定文件
     *
     * @param context
     */
    public static void delFile(Context context, String fileName) {
        // The name is resolved against the files directory, and nothing happens if the file is
        // absent.
        String filesDir = context.getFilesDir().getPath() + "//";
        File file = new File(filesDir + fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 获取以txt文件结尾的所有文件
     *
     * @return
     */
    public static List<String> getAllFile(Context context, boolean isFullInfos) {
        List<String> list = new ArrayList<>();
        String filePath = context.getFilesDir().getPath();
        File file = new File(filePath);
        for (File f : file.listFiles()) {
            String fileName = f.getName();
            // The test is on the bare suffix "txt", so any name ending in those letters matches,
            // with or without a dot. isFullInfos chooses between a full path and the name alone.
            if (fileName.endsWith("txt")) {
                if (isFullInfos) {
                    list.add(filePath + "//" + fileName);
                } else {
                    list.add(fileName);
                }
            }
        }
        return list;
    }


    /**
     * 获取以log文件结尾的所有文件
     *
     * @return
     */
    public static List<String> getAllFileForLog(Context context, boolean isFullInfos) {
        List<String> list = new ArrayList<>();
        String filePath = context.getFilesDir().getPath();
        File file = new File(filePath);
        for (File f : file.listFiles()) {
            String fileName = f.getName();
            // Same listing as getAllFile, but matching names that end in "log".
            if (fileName.endsWith("log")) {
                if (isFullInfos) {
                    list.add(filePath + "//" + fileName);
                } else {
                    list.add(fileName);
                }
            }
        }
        return list;
    }


    /**
     * 读取文件
     *
     * @return
     */
    public static String readFile(Context context, String fileName) {
        try {
            //打开文件输入流
            FileInputStream inputStream = context.openFileInput(fileName);

            // Bytes are read in chunks into a growing buffer and then decoded with the platform
            // default charset; any exception, such as a missing file, gives null.
            byte[] buffer = new byte[inputStream.available()];
            int lenght = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((lenght = inputStream.read(buffer)) > 0) {
                bos.write(buffer, 0, lenght);
            }

            byte[] bytes = bos.toByteArray();

            bos.close();
            inputStream.close();
            return new String(bytes);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存文件
     */
    public static void saveFile(Context context, String content) {
        try {
            // The counter chooses the file, for example index 3 gives "3goods.txt". If that file
            // already holds more than 10240 bytes, the index becomes 4, is saved, and this write
            // goes to "4goods.txt". The check runs before the write, so a file can end a little
            // over 10 KB.
            long name_index = (long) SPUtils.get(context, FILE_NAME_INDEX, 1l);
            String fileName = name_index + "goods" + ".txt";
            String filePath = context.getFilesDir().getPath() + "//";
            File file = new File(filePath + fileName);
            if (file.exists() && (int) file.length() > 1024*10) {
                name_index += 1l;
                SPUtils.put(context, FILE_NAME_INDEX, name_index);
                fileName = name_index + "goods" + ".txt";
            }

            //花费的基本上是流程都是这样的，首先建立文件并且打开，然后锁定流处理文件，最后进行文件写入和流的关闭
            //操作模式是私有  追加写入，前面两种模式创建文件后就是一个空文件了，写入模式是不锁定文件，因此后面用到了锁。
            //打开文件输出流  对文件内容的修改很容易丢失
            FileOutputStream outputstream = context.openFileOutput(fileName, Context.MODE_APPEND);
            FileChannel fc = outputstream.getChannel();
            // tryLock does not wait; when it returns null, this content is not written.
            FileLock fl = fc.tryLock();//锁定文件
            if (fl != null) {
                //写入内容
                outputstream.write(((int) new File(filePath + fileName).length()==0?("[" + content).getBytes():("," + content).getBytes()));
                outputstream.flush();
                outputstream.close();
                // Closing the stream also closes its channel, which releases the lock, so
                // release() is called only if the lock is still valid; calling it on a closed
                // channel would throw.
                if (fl.isValid()) {
                    fl.release();//释放锁
                }
                fc.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存文件
     */
    public static void saveFileForPoint(Context context, String content) {
        try {
            // Same rolling append as saveFile, but with its own counter key and names such as
            // "2.txt". These files also end in txt, so getAllFile and delAllFile include them.
            long name_index = (long) SPUtils.get(context, FILE_NAME_INDEX_POINT, 1l);
            String fileName = name_index + ".txt";
            String filePath = context.getFilesDir().getPath() + "//";
            File file = new File(filePath + fileName);
            if (file.exists() && (int) file.length() > 1024*10) {
                name_index += 1l;
                SPUtils.put(context, FILE_NAME_INDEX_POINT, name_index);
                fileName = name_index + ".txt";
            }

            //花费的基本上是流程都是这样的，首先建立文件并且打开，然后锁定流处理文件，最后进行文件写入和流的关闭
            //操作模式是私有  追加写入，前面两种模式创建文件后就是一个空文件了，写入模式是不锁定文件，因此后面用到了锁。
            //打开文件输出流  对文件内容的修改很容易丢失
            FileOutputStream outputstream = context.openFileOutput(fileName, Context.MODE_APPEND);
            FileChannel fc = outputstream.getChannel();
            FileLock fl = fc.tryLock();//锁定文件
            if (fl != null) {
                //写入内容
                outputstream.write(((int) new File(filePath + fileName).length()==0?("[" + content).getBytes():("," + content).getBytes()));
                outputstream.flush();
                outputstream.close();
                if (fl.isValid()) {
                    fl.release();//释放锁
                }
                fc.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param context
     * @param fileName
     * @return
     */
    public boolean existsFile(Context context, String fileName) {
        // An instance method, unlike the rest of the class, so it needs a FileInnerUtils object;
        // it reports whether the name exists in the files directory.
        String filesDir = context.getFilesDir().getPath() + "//";
        File file = new File(filesDir + fileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }


    public static void saveFileForTime(Context context, String content) {
        try {
            // Same rolling append with the timeInfos counter, writing files such as "1.log", which
            // the log listing and deletion methods pick up.
            long name_index = (long) SPUtils.get(context, timeInfos, 1l);
            String fileName = name_index + ".log";
            String filePath = context.getFilesDir().getPath() + "//";
            File file = new File(filePath + fileName);
            if (file.exists() && (int) file.length() > 1024*10) {
                name_index += 1l;
                SPUtils.put(context, timeInfos, name_index);
                fileName = name_index + ".log";
            }

            //花费的基本上是流程都是这样的，首先建立文件并且打开，然后锁定流处理文件，最后进行文件写入和流的关闭
            //操作模式是私有  追加写入，前面两种模式创建文件后就是一个空文件了，写入模式是不锁定文件，因此后面用到了锁。
            //打开文件输出流  对文件内容的修改很容易丢失
            FileOutputStream outputstream = context.openFileOutput(fileName, Context.MODE_APPEND);
            FileChannel fc = outputstream.getChannel();
            FileLock fl = fc.tryLock();//锁定文件
            if (fl != null) {
                //写入内容
                outputstream.write(((int) new File(filePath + fileName).length()==0?("[" + content).getBytes():("," + content).getBytes()));
                outputstream.flush();
                outputstream.close();
                if (fl.isValid()) {
                    fl.release();//释放锁
                }
                fc.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
