/*
 * Hosts the three bottom-navigation pages, copies bundled text files into local storage on first
 * run, and shows an update status line. onCreate finds the status text first, then copies the four
 * raw files if xsxz.txt is missing. It then wires the navigation listener, shows page 0 and calls
 * checkUpdate. checkUpdate's worker-thread callbacks post codes to the handler. The handler
 * compares the server's version string with the installed versionName and sets the status text and
 * its colour.
 */
package com.example.fhy.hfuthelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends BaseActivity {

    private FeatureGridFragment homeFragment = new FeatureGridFragment();
    private AdmissionsFragment dashboardFragment = new AdmissionsFragment();
    private SettingsFragment settingsFragment = new SettingsFragment();
    /**
     * The order of this array must match the page numbers the navigation listener passes to
     * showFragment: 0 home, 1 dashboard, 2 settings.
     */
    private Fragment[] fragments = {homeFragment, dashboardFragment, settingsFragment};

    /**
     * Starts at -1 so the first showFragment(0) in onCreate always commits.
     */
    private int currentPage = -1;
    private TextView statusText;

    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()){
                case R.id.navigation_home:
                    showFragment(0);
                    return true;
                case R.id.navigation_dashboard:
                    showFragment(1);
                    return true;
                case R.id.navigation_settings:
                    showFragment(2);
                    return true;
            }
            // Unknown menu ids return false, which leaves the tapped item unselected.
            return false;
        }
    };

    /**
     * Copies one raw resource line by line to filesDir/name.txt, so the written file always ends
     * with a newline. An unknown name falls into the default branch, reads xsxz, and still writes
     * to a file named after the argument. Read and write errors are only printed and not rethrown,
     * so onCreate still shows its completion toast.
     */
    private void copyRawToFile(String fileName) {
        File file = new File(getFilesDir().getPath() + '/' + fileName + ".txt");
        InputStream inputStream = null;

        switch (fileName) {
            default:
            case "xsxz":
                inputStream = getResources().openRawResource(R.raw.xsxz);//得到资源中的raw数据流
                break;
            case "qqqun":
                inputStream = getResources().openRawResource(R.raw.qqqun);//得到资源中的raw数据流
                break;
            case "xnrx":
                inputStream = getResources().openRawResource(R.raw.xnrx);//得到资源中的raw数据流
                break;
            case "xyfb":
                inputStream = getResources().openRawResource(R.raw.xyfb);//得到资源中的raw数据流
                break;
        }

        StringBuffer buffer = new StringBuffer();//字符串缓冲区
        // The reader decodes with the platform default charset, while the output below is written
        // as UTF-8.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = null;

        try {
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(buffer.toString().getBytes("utf-8"));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFragment(int page){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A transaction is begun on every call but committed only when the page changes, so
        // tapping the current tab again keeps its fragment.
        if (currentPage != page) {
            fragmentTransaction.replace(R.id.tb, fragments[page]);
            currentPage = page;
            fragmentTransaction.commit();
        }
    }

    /**
     * Only the absence of xsxz.txt counts as a first launch; onCreate writes that file first, so
     * once it exists none of the four files is copied again.
     */
    private Boolean isFirstLaunch(){
        try {
            String str = getFilesDir().getPath() + "/" + "xsxz.txt";
            File file = new File(str);
            if (!file.exists()){
                return true;
            }
        } catch (Exception e) {
            Log.d("isFirstOpenTheApp报错", e.getMessage());
            return true;
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //服务器未返回版本号
                    statusText.setText("更新服务器状态异常。");
                    statusText.setTextColor(statusText.getResources().getColor(R.color.colorRed));
                    break;
                case 1:
                    //从服务器上获取了版本号
                    String newestVersion = (String)msg.obj;
                    // The match is exact with no trimming. A server value of 1.3 against an
                    // installed 1.2 prompts an update, and a null local version from
                    // getVersionName also counts as different.
                    if (!newestVersion.equals(getVersionName(MainActivity.this))) {
                        statusText.setText("有新的软件更新，请前往设置中更新。");
                        statusText.setTextColor(statusText.getResources().getColor(R.color.colorRed));
                    } else {
                        statusText.setText("记得定期检查资源库和软件的更新哦！");
                        statusText.setTextColor(statusText.getResources().getColor(R.color.colorDeepGrey));
                    }
                    break;
                case 2:
                    //无法连接到服务器
                    statusText.setText("无法连接到服务器，可能您的网络异常或服务器正在维护。");
                    statusText.setTextColor(statusText.getResources().getColor(R.color.colorRed));
                    break;
            }
        }
    };

    /**
     * Static, and takes the handler as a parameter so any caller can receive the codes. A failed
     * connection delivers 0 and then 2, so the status line ends on the cannot-connect text.
     */
    static void checkUpdate(final Handler handler){
        SocketClient.fetchFromServer("softwareversion", new UpdateCallback() {
            @Override
            public void onMessage(String lastLine) {
                Message msg = Message.obtain();
                msg.what = (lastLine==null)?0:1;
                msg.obj = lastLine;
                handler.sendMessage(msg);
            }

            @Override
            public void onStateChanged(boolean connected) {
                Message msg = new Message();
                if (connected==false){
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Returns this package's versionName, or null if the package lookup throws.
     */
    static String getVersionName(Context context) {
        // 获取packagemanager的实例
        try{
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // getPackageName()是当前应用的包名，0表示不附加任何标志
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            String version = packInfo.versionName;
            return version;
        }catch (Exception  e){
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be assigned before checkUpdate runs, since the handler writes to it once a reply
        // arrives.
        statusText = (TextView)findViewById(R.id.text_top);

        if (isFirstLaunch()){
            try{
                File file = new File(getFilesDir().getPath());
                // Makes sure filesDir exists before copyRawToFile creates files in it.
                file.mkdirs();
                copyRawToFile("xsxz");
                copyRawToFile("qqqun");
                copyRawToFile("xnrx");
                copyRawToFile("xyfb");
                Toast.makeText(MainActivity.this, "初始化完成", Toast.LENGTH_LONG).show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }



        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navListener);
        showFragment(0);


        checkUpdate(handler);
    }

}
