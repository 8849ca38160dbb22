package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.melviria.ampere.BaseActivity;
import com.melviria.ampere.R;

/**
 * A screen that shows one fragment under the action bar, with its title and an up button that
 * closes it. Subclasses name the fragment class and the title.
 */
public abstract class FragmentContainerActivity<F extends Fragment> extends BaseActivity {

    @NonNull
    public abstract Class<? extends F> getFragmentClass();

    @Nullable
    public abstract CharSequence getTitle(@NonNull Context context);

    /** An intent that opens the given container screen. */
    @NonNull
    public static Intent buildIntent(@NonNull Context context, @NonNull Class<?> activityClass) {
        return new Intent(context, activityClass);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getTitle(this));
        }
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // The default fragment factory needs a public no-argument constructor on the fragment
            // class.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClassLoader(), getFragmentClass().getName()))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up button closes this screen rather than starting a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
