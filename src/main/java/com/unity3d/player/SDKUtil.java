package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class SDKUtil
{

    /**
     * Any exception from building or starting the intent is swallowed, so a missing store app
     * fails silently.
     */
    public static void OpenGp(Context context, String packageName)
    {
        try
        {
            OpenMarket(context, packageName);
        } catch (Exception e)
        {

        }
    }

    /**
     * Unlike OpenGp, exceptions from startActivity reach the caller.
     */
    public static void OpenAmazon(Context context, String packageName)
    {
        String marketUrl = UnitySdkConstants.AMAZON_URL + packageName;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(marketUrl));
        context.startActivity(intent);
    }

    /**
     * Any failure, including an Error, counts as not installed.
     */
    public static boolean IsPackInstalled(Context context, String packname)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(packname,
                    PackageManager.GET_ACTIVITIES);
            if (info != null)
            {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        } catch (Exception e)
        {
            return false;
        } catch (Error e)
        {
            return false;
        }
    }

    /**
     * Returns null on an IOException, which differs from the empty array an empty asset gives.
     */
    public static byte[] ReadAssetsFileByte(Context context, String filename)
    {
        try
        {
            InputStream inputStream = context.getAssets().open(filename);

            BufferedInputStream in = new BufferedInputStream(inputStream);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int ch = 0;
            // Copies one byte per read call; the buffered stream keeps this from costing a read on
            // the asset per byte.
            while ((ch = in.read()) != -1)
            {
                out.write(ch);
            }
            in.close();
            out.close();

            return out.toByteArray();
        } catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "" on failure, which cannot be told apart from an empty asset.
     */
    public static String ReadAssetsFile(Context context, String filename)
    {
        BufferedReader bufReader = null;
        String result = "";
        try
        {
            InputStream inputStream = context.getAssets().open(filename);

            bufReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder str = new StringBuilder();
            String line = null;
            while ((line = bufReader.readLine()) != null)
            {
                // Lines are joined with no separator, so line breaks from the asset are lost.
                str.append(line);
            }
            result = str.toString();
            return result;
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                if (bufReader != null)
                {
                    bufReader.close();
                }

            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void OpenMarket(Context context, String pack)
    {
        Intent i = AssembleIntent(context, UnitySdkConstants.GP_URL + pack);
        context.startActivity(i);
    }

    /**
     * Null or blank urls are ignored; the result comes back to act's onActivityResult under
     * LIKE_ACTIVITY_RESULT.
     */
    public static void OpenUrl(Activity act, String url)
    {
        if (url == null || url.trim().equals(""))
            return;
        Intent intent = AssembleIntent(act, url);
        act.startActivityForResult(intent, UnitySdkConstants.LIKE_ACTIVITY_RESULT);
    }

    public static void OpenUrlNoResult(Context act, String url)
    {
        if (url == null || url.trim().equals(""))
            return;
        Intent intent = AssembleIntent(act, url);
        act.startActivity(intent);
    }

    /**
     * 获取指定报名下的应用信息
     *
     * @param packageName 包名
     */
    public static PackageInfo getPackageInfo(Context context, String packageName)
    {

        try
        {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static Intent AssembleIntent(Context act, String url)
    {
        Intent i = new Intent();
        if (url.trim().startsWith("market://"))
        {
            // Pins the intent to the Play Store only when it is installed, otherwise any handler
            // of the market scheme may answer.
            if (getPackageInfo(act, "com.android.vending") != null)
            {
                i.setPackage("com.android.vending");
            }
            i.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            i.setData(uri);

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(act instanceof Activity))
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else
        {
            if (url.indexOf("/") < 0)
            {
                i.setAction(url);
                i.setPackage(act.getPackageName());
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
            } else
            {
                i.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                i.setData(uri);

                if (!(act instanceof Activity))
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

        }
        return i;
    }

    /**
     * A blank package name ends the process at once. A name other than this app's own opens its
     * store page and exits 5000 ms later; this app's own name does nothing.
     */
    public static void Check(final Context context, String uninstall)
    {
        if (uninstall == null || uninstall.trim().equals(""))
        {
            System.exit(0);
        }
        if (!uninstall.trim().equals(context.getPackageName()))
        {
            OpenMarket(context, uninstall);
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one.
            Handler handler = new Handler();
            Runnable r = new Runnable()
            {
                public void run()
                {
                    System.exit(0);
                }
            };
            handler.postDelayed(r, 5000);
        }
    }

    public static long Save2JpegUpdate(String url, Bitmap bmp)
    {
        return SaveBitmap(url, bmp, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Creates missing parent folders and writes at quality 100. Returns the file size in bytes, or
     * 0 if any step throws.
     */
    private static long SaveBitmap(String dir, Bitmap bmp, Bitmap.CompressFormat cf)
    {
        long size = 0;
        try
        {
            File objFile = new File(dir);
            if (!objFile.getParentFile().exists())
            {
                objFile.getParentFile().mkdirs();
            }
            objFile.deleteOnExit();
            objFile.createNewFile();
            OutputStream outStream = new FileOutputStream(objFile);
            bmp.compress(cf, 100, outStream);

            outStream.close();

            size = objFile.length();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return size;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context)
    {
        NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isConnected();
    }

    // 提供分享图片即可保存到相册
    public static void SaveImageToGallery(Activity activity, String url)
    {
        try
        {
            // url is a file path; title and description are left null.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), url, null, null);//保存到系统媒体库
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }

}
