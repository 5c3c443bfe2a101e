/*
 * Builds a screen that translates typed text through the MyMemory web API and can read the text
 * aloud or take it by voice. onCreateView wires three buttons. Search checks the network and the
 * input, shows a progress dialog and calls callApi. Speak reads the raw text with TextToSpeech and
 * calls callApi on the trimmed text. The voice button starts speech recognition, and
 * onActivityResult appends its first result to txtText. callApi sends the text with the "bn|en"
 * pair, and its callback fills tv_meaning and the ll_meaning list, then dismisses the dialog.
 */
package belvabex.english.dictionary.everjust.pronounciation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import belvabex.english.dictionary.everjust.R;

import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class Fragment_Pron_Hindi extends Fragment {
    EditText et_Text;
    ListView ll_meaning;
    TextView tv_meaning;

    protected static final int RESULT_SPEECH = 1;

    /**
     * Speech engine made anew in each onCreateView and shut down in onDestroyView.
     */
    TextToSpeech t1;
    View view;
    /**
     * Made per view in onCreateView and shared by showProgressBar, hideProgressBar and the API
     * callbacks.
     */
    ProgressDialog progressDialog=null;

    /**
     * Request code that onActivityResult checks before it reads recognition results.
     */
    int REQUEST_OK=1;
    /**
     * At most one recognizer is kept: each voice click destroys the previous one before making
     * another, and onDestroyView releases the last.
     */
    SpeechRecognizer mSpeechRecognizer;

    Intent mRecognizerIntent;
    private ImageView btnSpeak;

    private TextView txtText;
    /**
     * Full list of recognition results from the last successful voice request.
     */
    ArrayList<String> thingsYouSaid;
    /**
     * Assigned near the end of onCreateView. The voice click reads it only when clicked, and by
     * then it is set.
     */
    RecognitionListener mRecognitionListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         view = inflater.inflate(R.layout.fragment_pron_hindi, container, false);

        progressDialog = new ProgressDialog(getActivity());


        et_Text = view.findViewById(R.id.et_Text);

        ll_meaning = view.findViewById(R.id.ll_meaning);
        tv_meaning = view.findViewById(R.id.tv_meaning);
        // The language is set inside the callback because the engine is ready only once onInit
        // reports a status other than ERROR.
        t1=new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {

                    Locale loc = new Locale("bn"); /*bengali*/

                    t1.setLanguage(loc);

                }
            }
        });




        LinearLayout btn_search = view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast;
                // Trimmed, so input made only of spaces counts as empty. The network is checked
                // first, so with no connection the empty-input message never shows.
                String str_input=et_Text.getText().toString().trim();
                if(!Utils.isNetworkAvailable(getActivity())){
                    toast = Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else  if(str_input.equals("")){
                    toast = Toast.makeText(getActivity(), "Please Enter Text To Search Meaning", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else{
                    // The dialog is shown before the request, and both callbacks in callApi
                    // dismiss it.
                    showProgressBar();
                    callApi(str_input);
                    hideKeyboard(getActivity());

                }

            }
        });
        ImageView btn_speak = view.findViewById(R.id.btn_speak);

        btn_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spoken as typed. Text made only of spaces counts as empty, and the API call gets
                // the trimmed text.
                String str_input=et_Text.getText().toString();
                Toast toast;
                if(!Utils.isNetworkAvailable(getActivity())){
                    toast = Toast.makeText(getActivity(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else if(str_input.trim().equals("")){
                    toast = Toast.makeText(getActivity(), "Please Enter Text To Speak", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // QUEUE_FLUSH drops anything still being spoken, so only this text plays. This
                    // call to callApi runs without showProgressBar, and the isShowing check in
                    // hideProgressBar makes the later dismiss harmless.
                    t1.speak(str_input, TextToSpeech.QUEUE_FLUSH, null);
                    callApi(et_Text.getText().toString().trim());
                    hideKeyboard(getActivity());

                }





            }
        });




        txtText = view.findViewById(R.id.txtText);

        btnSpeak = view.findViewById(R.id.btnSpeak);
        btnSpeak.setOnClickListener(new View.OnClickListener()
                                    {
                                        public void onClick(View v) {





                                                    // Releases the recognizer from an earlier click
                                                    // before replacing it.
                                                    if (mSpeechRecognizer != null) mSpeechRecognizer.destroy();
                                                    mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
                                                    mSpeechRecognizer.setRecognitionListener(mRecognitionListener);

                                                mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                                                mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"bn");
                                                // this is the anonymous listener, whose class is in
                                                // the fragment's package, so the fragment's package
                                                // name is sent.
                                                mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,this.getClass().getPackage().getName());
                                                mSpeechRecognizer.startListening(mRecognizerIntent);

                                                // The same intent also goes to
                                                // startActivityForResult, and its result comes back
                                                // through onActivityResult with REQUEST_OK.
                                                try {
                                                    startActivityForResult(mRecognizerIntent, REQUEST_OK);
                                                } catch (Exception e) {
                                                    Toast toast = Toast.makeText(getActivity(), "Your device is not registered with TextToSpeech engine, please register through your device settings.", Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();

                                                }
                                        }

                                    

                                    }

        );
        // Each new recognizer is given this listener by the voice button. The text shown on screen
        // comes from onActivityResult, not from this listener.
        mRecognitionListener = new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {

            }

            @Override
            public void onBeginningOfSpeech() {

            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onResults(Bundle results) {
                String strlist = ">>> onResults" + results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).toString();

            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        };

        return view;



    }

    @Override
    public void onDestroyView() {
        // Paired with the engine made in onCreateView. A later onCreateView makes a new one.
        t1.shutdown();
        if (mSpeechRecognizer != null) mSpeechRecognizer.destroy();
        super.onDestroyView();
    }



    /**
     * Sets the title and message each time before showing the one shared dialog.
     */
    private void showProgressBar(){

        progressDialog.setIndeterminate(true);//Set to true For Unknown Progress Time
        progressDialog.setMessage("Loading...");
        progressDialog.setTitle("Fetching From Server");
        progressDialog.show();


    }

    private void hideProgressBar(){

        // The guard lets this run after calls that never showed the dialog, such as the one from
        // the speak button.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }



    }

    private void callApi(String input){
        // A new client and adapter are built on every call, so nothing is reused between requests.
        OkHttpClient okHttpClient=new OkHttpClient();

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint("http://api.mymemory.translated.net")
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

        API_Interface myInterface=adapter.create(API_Interface.class);

        // Retrofit 1 runs this callback on the main thread, so it can touch views directly.
        myInterface.getMeaning(input, "bn|en", new Callback<DictionaryMainPojo>() {
            @Override
            public void success(DictionaryMainPojo pojo, Response response) {
                // A reply that comes after the screen is gone has nothing left to show.
                if (getActivity() == null) return;
                tv_meaning.setVisibility(View.VISIBLE);
                tv_meaning.setText(pojo.getResponseData().getTranslatedText());
                // When matches is null, the list keeps whatever adapter it had before.
                if(pojo.getMatches()!=null){
                    ArrayList<String> list=new ArrayList<>();

                    for(int i=0;i<pojo.getMatches().size();i++){

                        // Keeps only translations with no ASCII letters; for example, "hello" is
                        // dropped.
                        if (inBangla(pojo.getMatches().get(i).getTranslation())){
                            list.add(pojo.getMatches().get(i).getTranslation());
                        }

                    }
                    // A new adapter replaces the old list each time, even when the filtered list
                    // is empty.
                    ll_meaning.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_textview, list));
                }
                hideProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) return;
                Toast toast = Toast.makeText(getActivity(), "Could Not Fetch Meaning..", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                hideProgressBar();
            }
        });

    }
    /**
     * Returns false if text holds at least one ASCII letter, otherwise true. For example, "abc"
     * gives false. An empty string gives true.
     */
    public boolean inBangla(String text) {
        // matches needs the whole string to fit, so the .* on each side lets one letter sit
        // anywhere: "12a" fits and gives false.
        if (text.matches(".*[a-zA-Z]+.*")) {
            System.out.println("string has only alphabets");
            return false;
        }
        System.out.println("It has other characters");
        return true;

    }
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = activity.getCurrentFocus();
        // With nothing focused, a new View is made so that there is an object to ask for a window
        // token. It belongs to no window.
        if (v == null)
            v = new View(activity);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Stops the recognizer started with startListening. If none exists, the null pointer
            // exception is swallowed along with any other exception.
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
        } catch (Exception ignored) {
        }
        // Any other request code, or a cancelled result, leaves txtText as it is.
        if(requestCode == REQUEST_OK  && resultCode == Activity.RESULT_OK){
            thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Appends a space and the top result to the text shown: "hello" plus "world" gives
            // "hello world", and an empty field gives " world".
            StringBuilder myNewPrompt = new StringBuilder();
            myNewPrompt.append(txtText.getText().toString());
            myNewPrompt.append(" ");
            myNewPrompt.append(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));

            txtText.setText(myNewPrompt.toString());
        }

    }



}
