package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import adjustments.AdjustKind;
import adjustments.Alpha;
import adjustments.AlphaTwo;
import adjustments.Beta;
import adjustments.BetaTwo;
import app.media.editor.BitmapLoader;
import adjustments.Chi;
import adjustments.Delta;
import adjustments.DeltaTwo;
import adjustments.Epsilon;
import adjustments.EpsilonTwo;
import adjustments.Eta;
import adjustments.EtaTwo;
import adjustments.Gamma;
import adjustments.GammaTwo;
import adjustments.Iota;
import adjustments.IotaTwo;
import adjustments.Kappa;
import adjustments.Lambda;
import adjustments.Mu;
import adjustments.Nu;
import adjustments.Omega;
import adjustments.Omicron;
import adjustments.Phi;
import adjustments.Pi;
import adjustments.Psi;
import adjustments.Rho;
import adjustments.Sigma;
import adjustments.Tau;
import adjustments.Theta;
import adjustments.ThetaTwo;
import adjustments.Upsilon;
import adjustments.Xi;
import adjustments.Zeta;
import adjustments.ZetaTwo;

/**
 * Holds the controller picked for one adjustment; subclasses only see the final adapter field.
 */
public abstract class AdjustmentHolder {
    public final AdjustmentController adapter;

    /**
     * Branches are tested in order and the first match wins, so a type that extends an
     * earlier-listed type must go above it or it never reaches its own branch.
     */
    public AdjustmentHolder(AdjustKind adjustment) {
        // Stays null when the adjustment is null or matches no branch; adapter is then null and
        // callers must allow for that.
        AdjustmentController adapter = null;
        if (adjustment instanceof Alpha) {
            adapter = new AdjustmentParamController((Alpha) adjustment);
        } else if (adjustment instanceof Beta) {
            adapter = new AdjustmentParamController((Beta) adjustment);
        } else if (adjustment instanceof Gamma) {
            adapter = new AdjustmentParamController((Gamma) adjustment);
        } else if (adjustment instanceof Delta) {
            adapter = new AdjustmentParamController((Delta) adjustment);
        } else if (adjustment instanceof BitmapLoader) {
            adapter = new AdjustmentParamController((BitmapLoader) adjustment);
        } else if (adjustment instanceof Epsilon) {
            adapter = new AdjustmentParamController((Epsilon) adjustment);
        } else if (adjustment instanceof Zeta) {
            // Zeta, Theta, Sigma and IotaTwo are the only kinds given a
            // KernelAdjustmentController.
            adapter = new KernelAdjustmentController((Zeta) adjustment);
        } else if (adjustment instanceof Eta) {
            adapter = new AdjustmentParamController((Eta) adjustment);
        } else if (adjustment instanceof Theta) {
            adapter = new KernelAdjustmentController((Theta) adjustment);
        } else if (adjustment instanceof Iota) {
            adapter = new AdjustmentParamController((Iota) adjustment);
        } else if (adjustment instanceof Kappa) {
            adapter = new AdjustmentParamController((Kappa) adjustment);
        } else if (adjustment instanceof Lambda) {
            adapter = new AdjustmentParamController((Lambda) adjustment);
        } else if (adjustment instanceof Mu) {
            adapter = new AdjustmentParamController((Mu) adjustment);
        } else if (adjustment instanceof Nu) {
            adapter = new AdjustmentParamController((Nu) adjustment);
        } else if (adjustment instanceof Xi) {
            adapter = new AdjustmentParamController((Xi) adjustment);
        } else if (adjustment instanceof Omicron) {
            adapter = new AdjustmentParamController((Omicron) adjustment);
        } else if (adjustment instanceof Pi) {
            adapter = new AdjustmentParamController((Pi) adjustment);
        } else if (adjustment instanceof Rho) {
            adapter = new AdjustmentParamController((Rho) adjustment);
        } else if (adjustment instanceof Sigma) {
            adapter = new KernelAdjustmentController((Sigma) adjustment);
        } else if (adjustment instanceof Tau) {
            // Tau is the only kind given a ToneAdjustmentController.
            adapter = new ToneAdjustmentController((Tau) adjustment);
        } else if (adjustment instanceof Upsilon) {
            adapter = new AdjustmentParamController((Upsilon) adjustment);
        } else if (adjustment instanceof Phi) {
            adapter = new AdjustmentParamController((Phi) adjustment);
        } else if (adjustment instanceof Chi) {
            adapter = new AdjustmentParamController((Chi) adjustment);
        } else if (adjustment instanceof Psi) {
            adapter = new AdjustmentParamController((Psi) adjustment);
        } else if (adjustment instanceof Omega) {
            adapter = new AdjustmentParamController((Omega) adjustment);
        } else if (adjustment instanceof AlphaTwo) {
            adapter = new AdjustmentParamController((AlphaTwo) adjustment);
        } else if (adjustment instanceof BetaTwo) {
            adapter = new AdjustmentParamController((BetaTwo) adjustment);
        } else if (adjustment instanceof GammaTwo) {
            adapter = new AdjustmentParamController((GammaTwo) adjustment);
        } else if (adjustment instanceof DeltaTwo) {
            adapter = new AdjustmentParamController((DeltaTwo) adjustment);
        } else if (adjustment instanceof EpsilonTwo) {
            adapter = new AdjustmentParamController((EpsilonTwo) adjustment);
        } else if (adjustment instanceof ZetaTwo) {
            adapter = new AdjustmentParamController((ZetaTwo) adjustment);
        } else if (adjustment instanceof EtaTwo) {
            adapter = new AdjustmentParamController((EtaTwo) adjustment);
        } else if (adjustment instanceof ThetaTwo) {
            adapter = new AdjustmentParamController((ThetaTwo) adjustment);
        } else if (adjustment instanceof IotaTwo) {
            adapter = new KernelAdjustmentController((IotaTwo) adjustment);
        }

        // Assigned once after the chain so the final field is set on every path, including the
        // no-match path.
        this.adapter = adapter;
    }

}
