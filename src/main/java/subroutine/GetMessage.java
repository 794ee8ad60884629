package subroutine;

/**
 * メッセージ管理クラス
 */

public class GetMessage {

	// メッセージコード定義
     private String strMsg[][]=
    {   
    		    {"E","ZZ000","%0"}					//汎用メッセージ
    		   ,{"E","ZZ001","データベース異常。"}	// 汎用データベース処理異常
    		    
    		   ,{"E","ZZ002","前回締日以前を指定しています。"}	// 汎用チェック エラー
    		   ,{"E","ZZ003","締日コードの入力にエラーがあります。"}	// 汎用チェック エラー
    		   ,{"E","ZZ004","次回の請求締日間での期間が異常です。"}	// 汎用チェック エラー
    		   ,{"E","ZZ005","今回月次以前を指定しています。"}	// 汎用チェック エラー
    		   ,{"E","ZZ006","月次締日の入力にエラーがあります。"}	// 汎用チェック エラー
    		   ,{"E","ZZ007","当月月次以前を指定しています。"}	// 汎用チェック エラー
    		   
    	       ,{"E","ZZ101","%0に数値以外が入力されています。"}	// 数値チェック エラー
    	       ,{"E","ZZ102","%0は桁数がオーバーしています。"}	// 桁数チェック エラー
    	       ,{"E","ZZ103","%0は正数で入力してください。"}	
    	       ,{"E","ZZ104","%0は負数で入力してください。"}	
    	       ,{"E","ZZ105","%0の桁数が不足しています。"}	// 桁数チェック エラー
    	       ,{"E","ZZ106","%0の入力形式が違います。"}	

    	       ,{"E","ZZ107","%0に全角文字が入力されています。"}	
    	       ,{"E","ZZ108","%0に半角文字が入力されています。"}	
    	       
    	       ,{"E","ZZ109","%0の入力桁数が不一致です。"}	// 桁数チェック エラー
    	       ,{"E","ZZ110","%0は必須入力です。"}	// 必須項目チェック エラー
    	       ,{"E","ZZ111","%0の入力形式が違います。"}	
               ,{"E","ZZ112","%0が未入力です。"}	// 必須項目チェック エラー
    	       ,{"E","ZZ113","%0が入力されています。"}	// 必須項目チェック エラー
	       	   ,{"E","ZZ114","%0の小数点以下桁数オーバー"}	// 桁数チェック エラー
    	       ,{"E","ZZ115","%0の入力が異常です。"}	
	           ,{"E","ZZ116","%0の関連が異常です。"}	// 必須項目チェック エラー
	           
	           ,{"E","ZZ117","%0を選択してください。"}	
	           ,{"E","ZZ118","%0の入力にエラーがあります。"}	
	           
	           ,{"E","ZZ119","一ヶ月以上先の%0は入力できません。"}	// 日付チェック エラー
	           ,{"E","ZZ120","%0は今日より前の日付を指定しています。"}	// 日付チェック エラー
	           ,{"E","ZZ121","%0は今日より先の日付を指定しています。"}	// 日付チェック エラー
	           ,{"E","ZZ122","%0を選択してください。"}	// 選択チェック エラー
	           ,{"E","ZZ123","%0の選択はできません。"}	// 選択チェック エラー
	           
	           ,{"E","ZZ124","%0をすぎています。%1処理を実行してください！！"}	
	           
    	       ,{"E","ZZ201","%0に%1が存在しません。"}	//エラー
    	       ,{"E","ZZ202","%0に%1が存在します。"}		//エラー

    	       ,{"E","ZZ203","%0は%1より大きい。"}		//エラー
    	       ,{"E","ZZ204","%0は%1の処理が済んでいます。"}	
    	       
    	       ,{"E","ZZ205","%0と%1が一致しません。"}	// エラー
 	           
    	       ,{"E","ZZ206","%0は%1より小さい"}			//エラー
    	       
    	       ,{"E","ZZ207","禁則文字が入力されています。"}	//禁則文字チェック エラー
    	       
    	   };	
     

	/**
	 * メッセージ取得
	 *
	 * @param msgType   ----------------エラー種別
	 * @param msgId     ----------------メッセージコード(番号)
	 * @param msgStr    ----------------追加メッセージ
	 * @param msgParam0 ----------------メッセージ　パラメータ０
	 * @param msgParam1 ----------------メッセージ　パラメータ１
	 * @param msgParam2 ----------------メッセージ　パラメータ２
	 * 
	 * @return  ---------------------取得したメッセージ
	 */
	public String getMessage(String msgType,String msgId,String msgStr,String msgParam0,String msgParam1,String msgParam2){
		
		boolean swChk = false;
		
		String crlf = System.getProperty("line.separator");	// 改行コード取得
		
		String strMessage ="";		//セットするメッセージ
		String strMsg1 ="";
		String strMsg2 ="";
		
		//メッセージを取得する
		for(int i=0;i<strMsg.length;i++){
			// The loop does not stop at a match, so if an id were listed twice the later entry
			// would win. Both type and id must match.
			if(strMsg[i][0].equals(msgType) && strMsg[i][1].equals(msgId)){
				strMsg1 = strMsg[i][2];		//汎用メッセージ
				strMsg2 = "";
				
				swChk =true;
			}
		}
		
		// エラーインデックスが存在しない場合
		if(swChk == false){
			// An unknown type or id falls back to fixed text that has no placeholders.
			strMsg1 ="エラー項目があります。";
			strMsg2 ="";
		}
		
		// 取得したメッセージにパラメータをセット
		try {
			// A null parameter for a placeholder that is present throws here and lands in the
			// catch below, which blanks the whole message rather than just that parameter.
			if(strMsg1.indexOf("%0") != -1){
				// The parameter is inserted as literal text, so a backslash or dollar sign in it is
				// kept as it is.
				strMsg1 = strMsg1.replace("%0",msgParam0);
			}
			if(strMsg1.indexOf("%1") != -1){
				strMsg1 = strMsg1.replace("%1",msgParam1);
			}
			if(strMsg1.indexOf("%2") != -1){
				strMsg1 = strMsg1.replace("%2",msgParam2);
			}
			
		}catch(NullPointerException e) {
			strMsg1 = "";
		}
		try {
			if(strMsg2.indexOf("%0") != -1){
				strMsg2 = strMsg1.replaceAll("%0",msgParam0);
			}
			if(strMsg2.indexOf("%1") != -1){
				strMsg2 = strMsg1.replaceAll("%1",msgParam1);
			}
			if(strMsg2.indexOf("%2") != -1){
				strMsg2 = strMsg1.replaceAll("%2",msgParam2);
			}
		}catch(NullPointerException e) {
			strMsg2 = "";
		}
		
		
		// msgStr must not be null; an empty string means no extra text.
		if(msgStr.equals("")){
			// Because strMsg2 is empty, the message still ends in a line separator:
			// ("E","ZZ110","","数量",…) gives "数量は必須入力です。" plus the separator.
			strMessage = strMsg1 + crlf + strMsg2;
		}else{
			strMessage = strMsg1 + crlf + msgStr + "\n" + strMsg2;
		}
		
		return(strMessage);
		
	}
	


}
