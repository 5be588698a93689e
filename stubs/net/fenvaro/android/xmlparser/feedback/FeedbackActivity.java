// Stand-in for the in-house promotion library's FeedbackActivity (the feedback page), which is not
// in this tree: the user types the problem and may add up to nine images (the library's
// FeedbackImageAdapter, from the first commit), and "send" writes a mail with them to the contact
// address the app gives the library (AbstractApplication.getContactInfo()). An empty text is not
// sent: a toast asks for it.
package net.fenvaro.android.xmlparser.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class FeedbackActivity extends AppCompatActivity implements FeedbackImageAdapter.OnImageClickListener {
    private static final int PICK_IMAGE = 1;

    private EditText text;
    private FeedbackImageAdapter images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.feedback_title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);

        text = new EditText(this);
        text.setId(R.id.feedback_text);
        text.setHint(R.string.feedback_hint);
        text.setMinLines(5);
        text.setGravity(Gravity.TOP | Gravity.START);
        page.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        RecyclerView grid = new RecyclerView(this);
        grid.setId(R.id.feedback_images);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        images = new FeedbackImageAdapter();
        images.setOnImageClickListener(this);
        grid.setAdapter(images);
        page.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button send = new Button(this);
        send.setId(R.id.feedback_send);
        send.setText(R.string.feedback_send);
        send.setOnClickListener(v -> send());
        page.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(page);
    }

    @Override
    public void onAddImage(int index) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    public void onViewImage(String imagePath, int index) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(imagePath), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    public void onDeleteImage(int index) {
        images.removeImage(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            images.addImage(data.getData().toString());
        }
    }

    private void send() {
        String problem = text.getText().toString().trim();
        if (TextUtils.isEmpty(problem)) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> attached = new ArrayList<>();
        for (String path : images.getItems()) {
            if (!TextUtils.isEmpty(path)) {
                attached.add(Uri.parse(path));
            }
        }
        String email = ((AbstractApplication) getApplication()).getContactInfo().email;
        Intent mail = new Intent(attached.isEmpty() ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{email})
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title) + " - " + getApplicationInfo().loadLabel(getPackageManager()))
                .putExtra(Intent.EXTRA_TEXT, problem);
        if (!attached.isEmpty()) {
            mail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attached).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(mail);
        finish();
    }
}
