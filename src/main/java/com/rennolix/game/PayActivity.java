/*
 * Runs an in-app purchase screen. onCreate starts a worker thread that logs the installation in
 * and fetches an order id and a callback URL; it then reports success or failure to the
 * main-thread handler as message 1500. The OK button builds the order string on another worker
 * thread and requests its signature, then posts message 1400, and the handler calls ShowPay.
 * ShowPay joins the order and signature and hands them to MobileSecurePayer, whose result comes
 * back as message 14 and is parsed there. On success ShowDialog stores the "pay" flag and finishes
 * with result 1; a package-install receiver repeats ShowPay's steps once the payment client
 * appears.
 */
package com.rennolix.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.rennolix.game.pay.BaseHelper;
import com.rennolix.game.pay.CallWebServices;
import com.rennolix.game.pay.MobileSecurePayHelper;
import com.rennolix.game.pay.MobileSecurePayer;
import com.rennolix.game.pay.ResultChecker;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class PayActivity extends Activity {
	Button ok;
	Button cancle;
	Context context;
	Intent intent;
    private ProgressDialog mProgress = null;
    /**
     * Price in hundredths of the currency unit: 1000 gives total_fee "10.0" in getOrderInfo, and
     * the same value goes to Get_OrderId and Get_CallbackUrl.
     */
    private int m_intPrice=1000;
    /**
     * Shared by onCreate and the OK click; because ShowInitProgress returns null while this is
     * still set, callers close it first.
     */
    private ProgressDialog mInitProgress = null;
	/**
	 * Written on the OK button's worker thread and read later by ShowPay or the receiver, after
	 * message 1400 has been posted.
	 */
	String OrderInfo;
	
	/**
	 * Created on the main thread, so worker threads post status codes here and all dialogs and
	 * toasts run on the UI thread.
	 */
	private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
    		switch (msg.what) {
    		// arg1 is 1 only when all three startup calls returned 100.
    		case 1500:
    			if(msg.arg1==0)Toast.makeText(PayActivity.this, "初始化数据失败，请检测网络是否连接！", Toast.LENGTH_LONG).show();
    			CloseInitProgress();
        		break;
        	case 1400:
        		CloseInitProgress();
        		ShowPay();
        		break;
    		case 14: // 支付结果
            {
            	String strRet = (String) msg.obj;
            	closeProgress();

            	try {

        			// 获取交易状态码，具体状态代码请参看文档
        			String tradeStatus = "resultStatus=";
        			// Takes the text between "resultStatus=" and ";memo="; contains() below then
        			// matches a code anywhere in that slice. If either marker is missing, indexOf
        			// gives -1, substring throws, and the catch shows the raw result.
        			int imemoStart = strRet.indexOf("resultStatus=");
        			imemoStart += tradeStatus.length();
        			int imemoEnd = strRet.indexOf(";memo=");
        			tradeStatus = strRet.substring(imemoStart, imemoEnd);

                    // 先验签通知
                    ResultChecker resultChecker = new ResultChecker(strRet);
                    // A return value of 1 means signature verification failed, so no status dialog
                    // is shown.
                    int retVal = resultChecker.checkSign();
                    
                    // 验签失败
                    if (retVal == 1) {
                        BaseHelper.showDialog(PayActivity.this, "提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
                    } else {
                        // 各种状态码请参看文档       
            			if(tradeStatus.contains("9000")) {
                          ShowDialog("提示", "支付成功",android.R.drawable.ic_dialog_alert);
                	    new Thread(new Runnable() {
                	    	 @Override
                             public void run() {
                	    		 CallWebServices.NotifyServices();//支付成功后通知服务器
                	    	 }
                	    }).start();
            			}
            			
            			else if(tradeStatus.contains("4000"))
            				ShowDialog("提示", "系统异常",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("4003"))
            				ShowDialog("提示", "该用户绑定的支付宝账户被冻结或不允许试用",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("4001"))
            				ShowDialog("提示", "数据格式不正确",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("4004"))
            				ShowDialog("提示", "改用户已解除绑定",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("4005"))
            				ShowDialog("提示", "绑定失败或没有绑定",android.R.drawable.ic_dialog_alert);
            				
            			else if(tradeStatus.contains("4006"))
            				ShowDialog("提示", "订单支付失败",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("4010"))
            				ShowDialog("提示", "重新绑定账户",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("6000"))
            				ShowDialog("提示", "支付服务正在进行升级操作",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("6001"))
            				ShowDialog("提示", "已取消支付",android.R.drawable.ic_dialog_alert);
            			
            			else if(tradeStatus.contains("6002"))
            				ShowDialog("提示", "网络连接异常",android.R.drawable.ic_dialog_alert);
                    }

                } catch (Exception e) {
                    // Any parsing or checking failure ends here and shows the unparsed result
                    // string to the user.
                    e.printStackTrace();
                    BaseHelper.showDialog(PayActivity.this, "提示", strRet, R.drawable.infos);
                }
            }
        	default:
        	   break;
            }
        
        }
    };
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the thread starts so the runnable can capture it as an effectively final
		// local.
		String InstalltionID = Installation.Get_id(this);
		mInitProgress = ShowInitProgress();
	    new Thread(new Runnable() {
	    @Override
	           public void run() {
	    	int StatLogin = CallWebServices.TVuserlog(InstalltionID);		
	    	int StatOrderId = CallWebServices.Get_OrderId(m_intPrice);	
	    	int StatUrl = CallWebServices.Get_CallbackUrl(m_intPrice);
	    	
	    	// Any status other than 100 from any of the three calls reports failure through arg1 =
	    	// 0.
	    	if (StatLogin==100 && StatOrderId==100 && StatUrl==100)
	    		handler.obtainMessage(1500, 1, 1).sendToTarget();
	    	else
	    		handler.obtainMessage(1500, 0, 0).sendToTarget();
	       }
	    }).start();
		// Handler messages are processed only after onCreate returns on this same thread, so the
		// layout and buttons exist before message 1500 is handled.
		setContentView(R.layout.dialog);
		setTitle("提示");
		context=PayActivity.this;
		intent=getIntent();
//接收安装事件
        IntentFilter filter=new IntentFilter();  
        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so the data scheme is needed for
        // the filter to match; onDestroy unregisters this receiver.
        filter.addAction(Intent.ACTION_PACKAGE_ADDED); 
        filter.addDataScheme("package"); 
		registerReceiver(PayReceiver,filter); 
	      
		ok=(Button) findViewById(R.id.ok);
		cancle=(Button) findViewById(R.id.cancle);
		
		 ok.setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View v) {
            	 // Close first, since ShowInitProgress creates no new dialog while mInitProgress
            	 // is still set.
            	 CloseInitProgress();
            	 mInitProgress = ShowInitProgress();
            	    new Thread(new Runnable() {
            	    @Override
            	           public void run() {
            	    	      OrderInfo=getOrderInfo();
            	    	      // Requests a signature for the order string; ShowPay later reads the
            	    	      // result from CallWebServices.strSign.
            	    	      int Stat=CallWebServices.Get_Sgin(OrderInfo);
         	    	      handler.obtainMessage(1400, Stat, Stat).sendToTarget();
	            		}
	            	}).start();	       
             }
         });
 		cancle.setOnClickListener(new View.OnClickListener(){  
             @Override
             public void onClick(View v) {
            	 // Cancelling sets the game's static exit flag and returns RESULT_CANCELED to the
            	 // caller.
            	 RennoLixGame1Activity.ExitGame=true;
                 PayActivity.this.setResult(RESULT_CANCELED, intent);
                 finish();
             }
         });
	}
    
    public void ShowPay(){

	     MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(context,this);
	     // Returns early when the payment client is missing; the package receiver resumes from
	     // here once it has been installed.
	     boolean isMobile_spExist = mspHelper.detectMobile_sp(); 
	     	
	     	if(!isMobile_spExist)
	     		return;
	     	
	         if (!checkInfo()) {
	             BaseHelper.showDialog(PayActivity.this, "提示",
	                     "缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。", R.drawable.infos);
	             return;
	         }
	          
             try {

             	 String strsign = CallWebServices.strSign;
             	 // Encoded so that reserved characters in the signature cannot split the &-joined
             	 // key=value pairs; the final string is order&sign="..."&sign_type="RSA".
             	 strsign = URLEncoder.encode(strsign);
             	 String info = OrderInfo + "&sign=" + "\"" + strsign + "\"" + "&"
                           + getSignType();

                 MobileSecurePayer msp = new MobileSecurePayer();
                 // The payment result arrives later as message 14; a true return only means the
                 // request started, so a "paying" progress dialog replaces any old one.
                 boolean bRet = msp.pay(info, handler, 14,PayActivity.this);

                 if (bRet) {
                     closeProgress();
                     mProgress = BaseHelper.showProgress(PayActivity.this, context, null, "正在支付", false, true);
                 }
             } catch (Exception ex) {
                 ex.printStackTrace();
                 Toast.makeText(context, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
             }
    }
	
    private boolean checkInfo() {
        String partner = "PARTNER_ID_PLACEHOLDER";
        String seller = "PARTNER_ID_PLACEHOLDER";
        if (partner == null || partner.length() <= 0
                || seller == null || seller.length() <= 0)
            return false;

        return true;
    }
      
    String getOrderInfo() {
    	String strOrderInfo = "partner=" + "\"PARTNER_ID_PLACEHOLDER\"";
       	strOrderInfo += "&";
       	strOrderInfo += "seller=" + "\"PARTNER_ID_PLACEHOLDER\"";
       	strOrderInfo += "&";
       	strOrderInfo += "out_trade_no=" + "\"" + getOutTradeNo() + "\"";
       	strOrderInfo += "&";
       	strOrderInfo += "subject=" + "\"阿诺翻滚闪电球\"";
       	strOrderInfo += "&";
       	strOrderInfo += "body=" + "\"阿诺翻滚闪电球6到10关\"";
       	strOrderInfo += "&";
       	// 1000 / 100.0 = 10.0, cast to float and written as "10.0".
       	strOrderInfo += "total_fee=" + "\"" +(float)(m_intPrice/100.0)+ "\"";
       	
       	strOrderInfo += "&";
       	strOrderInfo += "notify_url=" + "\"http%3A%2F%2Fapi.game.example%2Falipayrpd.php\"";
       	       	
       	return strOrderInfo;
    } 
    
    String getOutTradeNo() {
        // The id is 10 characters of month-to-second time plus the start of a random int, cut to
        // 15 characters; a negative int adds a leading minus sign to the random part.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }
    
    String getSignType() {
        return "sign_type=\"RSA\"";
    }
    
    /**
     * Dismisses the "paying" dialog that ShowPay opens; exceptions from dismiss are caught so
     * result handling continues.
     */
    void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }	
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(PayReceiver);
    }
    
    
    //接收卸载或安装软件通知
    BroadcastReceiver PayReceiver =new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
                       // Once the payment client package is installed, this repeats ShowPay's
                       // checks and payment call using the order and signature already obtained.
                       if(intent.getDataString().equals("package:com.alipay.android.app")){
		     	     MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(context,PayActivity.this);
		     	     boolean isMobile_spExist = mspHelper.detectMobile_sp(); 
		     	     	
		     	     	if(!isMobile_spExist)
		     	     		return;
		     	     	
		     	         if (!checkInfo()) {
		     	             BaseHelper.showDialog(PayActivity.this, "提示",
		     	                     "缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。", R.drawable.infos);
		     	             return;
		     	         }
		     	          
		                  try {

		                  	 String strsign = CallWebServices.strSign;
		                  	 strsign = URLEncoder.encode(strsign);
		                  	 String info = OrderInfo + "&sign=" + "\"" + strsign + "\"" + "&"
		                                + getSignType();

		                      MobileSecurePayer msp = new MobileSecurePayer();
		                      boolean bRet = msp.pay(info, handler, 14,PayActivity.this);

		                      if (bRet) {
		                          closeProgress();
		                          mProgress = BaseHelper.showProgress(PayActivity.this, context, null, "正在支付", false, true);
		                      }
		                  } catch (Exception ex) {
		                      ex.printStackTrace();
		                      Toast.makeText(context, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		                  }
                       }  
                }
                if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){ 
                       intent.getDataString();       
                }
        }
};
	
    /**
     * Turns a dialog cancel into a back-key press on the given activity by calling onKeyDown with
     * a null event.
     */
    public static class AlixOnCancelListener implements
    android.content.DialogInterface.OnCancelListener {
    Activity mcontext;

    public AlixOnCancelListener(Activity context) {
        mcontext = context;
    }

    public void onCancel(DialogInterface dialog) {
        mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
       }
    }
   
    /**
     * Only the exact text "支付成功" marks a purchase: result code 1, "pay" = true in the "game"
     * preferences, then finish; every other text sets RESULT_CANCELED.
     */
    public void ShowDialog(String strTitle,String strText,int icon)
    {
   		AlertDialog.Builder tDialog = new AlertDialog.Builder(this);
   		tDialog.setIcon(icon);
   		tDialog.setTitle(strTitle);
   		tDialog.setMessage(strText);
   		tDialog.setPositiveButton(R.string.surepay, null);
   		if(strText.equals("支付成功")){
   		PayActivity.this.setResult(1, intent);
   		SharedPreferences preferences=getSharedPreferences("game",Context.MODE_WORLD_READABLE);
   		SharedPreferences.Editor editor=preferences.edit();
   		editor.putBoolean("pay", true);
   		// commit writes the flag synchronously, so it is stored before finish runs.
   		editor.commit();
        finish();
   		}
   		else{
   			PayActivity.this.setResult(RESULT_CANCELED, intent);
   		}
   		tDialog.show();
    }
    
    /**
     * Reads ro.serialno through reflection on android.os.SystemProperties; any exception is
     * swallowed and null is returned.
     */
    public static String getSerialNumber() { 
    	String serial = null; 
    	try { 
    	Class<?> c = Class.forName("android.os.SystemProperties"); 
    	Method get = c.getMethod("get", String.class); 
    	serial = (String) get.invoke(c, "ro.serialno"); 
    	System.out.println("serial："+serial); 
    	} catch (Exception ex) { 
     	} 
    	return serial; 
     } 

    /**
     * Returns a newly shown, non-cancelable dialog, or null without showing anything if
     * mInitProgress is still set.
     */
    ProgressDialog ShowInitProgress(){
    	ProgressDialog dialog=null;
    	if (mInitProgress==null){
	    dialog=new ProgressDialog(PayActivity.this);
		dialog.setTitle("提示");
		dialog.setMessage("请稍等...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.show();
    	}
    	return dialog;
    }
    
    /**
     * Safe to call repeatedly: after the first dismiss the field is null, so later calls do
     * nothing.
     */
    void CloseInitProgress() {
        try {
            if (mInitProgress != null) {
            	mInitProgress.dismiss();
            	mInitProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
