package tt

import androidx.fragment.app.Fragment

/** A fragment whose errors its BaseActivity host shows (SwitchingLambda's error forwarding). */
abstract class HostFragment : Fragment()
