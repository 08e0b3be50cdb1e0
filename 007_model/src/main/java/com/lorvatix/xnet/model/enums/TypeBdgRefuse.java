package com.lorvatix.xnet.model.enums;

import com.lorvatix.xnet.model.utils.EnumsUtil;

import java.io.Serializable;

/**
 * SfGuardUserTransErr value type
 */
public final class TypeBdgRefuse extends BasicEnum implements Serializable {
    /**
     * Fixed so that serialized forms stay compatible when the class is recompiled with constants
     * added.
     */
    private static final long serialVersionUID = 1L;

    private TypeBdgRefuse(String text) {
        this.setText(text);
    }

    /**
     * Delegates to EnumsUtil with this class. What an unmatched or null value yields is decided
     * there, not here.
     */
    public static TypeBdgRefuse valueOf(String value) {
        return EnumsUtil.getValueFromString(TypeBdgRefuse.class, value);
    }

    /**
     * All of these are initialized when the class loads, before valueOf can be called. New
     * constants should keep each text equal to its field name, as every existing one does.
     */
    public static final TypeBdgRefuse TypeBdgRefuseRE = new TypeBdgRefuse("TypeBdgRefuseRE");   // Déjà enregistré
    public static final TypeBdgRefuse TypeBdgRefuseB = new TypeBdgRefuse("TypeBdgRefuseB");    // Badge bloqué
    public static final TypeBdgRefuse TypeBdgRefuseU = new TypeBdgRefuse("TypeBdgRefuseU");    // Inconnu
    public static final TypeBdgRefuse TypeBdgRefuseL = new TypeBdgRefuse("TypeBdgRefuseL");    // Badge anti - retour
    public static final TypeBdgRefuse TypeBdgRefuseBD = new TypeBdgRefuse("TypeBdgRefuseBD");  // Période dépassée
    public static final TypeBdgRefuse TypeBdgRefusePD = new TypeBdgRefuse("TypeBdgRefusePD");  // Période non commencée
    public static final TypeBdgRefuse TypeBdgRefuseUP = new TypeBdgRefuse("TypeBdgRefuseUP"); // Erreur permission
    public static final TypeBdgRefuse TypeBdgRefusePB = new TypeBdgRefuse("TypeBdgRefusePB"); // Périodes temps inconnues
    public static final TypeBdgRefuse TypeBdgRefuseN = new TypeBdgRefuse("TypeBdgRefuseN");    // Non valide
    public static final TypeBdgRefuse TypeBdgRefuseT = new TypeBdgRefuse("TypeBdgRefuseT");    // TOR Erreur
    public static final TypeBdgRefuse TypeBdgRefuseW = new TypeBdgRefuse("TypeBdgRefuseW");    // Pas dans la période
    public static final TypeBdgRefuse TypeBdgRefuseAP = new TypeBdgRefuse("TypeBdgRefuseAP"); // Badge annulé, pas de badge de remplacement
    public static final TypeBdgRefuse TypeBdgRefuseAT = new TypeBdgRefuse("TypeBdgRefuseAT"); // Bdg annulé et remplacé
    public static final TypeBdgRefuse TypeBdgRefuseH = new TypeBdgRefuse("TypeBdgRefuseH");    // Bdg Suspendu
    public static final TypeBdgRefuse TypeBdgRefuseBS = new TypeBdgRefuse("TypeBdgRefuseBS");  // Bdg Schedule inconnu (date, heure)
    public static final TypeBdgRefuse TypeBdgRefuseWD = new TypeBdgRefuse("TypeBdgRefuseWD"); // Mauvaise période
    public static final TypeBdgRefuse TypeBdgRefuseBE = new TypeBdgRefuse("TypeBdgRefuseBE"); // Bdg vide
    public static final TypeBdgRefuse TypeBdgRefuseBR = new TypeBdgRefuse("TypeBdgRefuseBR"); // Bdg lu partiellement
    public static final TypeBdgRefuse TypeBdgRefuseTC = new TypeBdgRefuse("TypeBdgRefuseTC"); // TimeOut Connect
    public static final TypeBdgRefuse TypeBdgRefuseNC = new TypeBdgRefuse("TypeBdgRefuseNC"); // Not connected
    public static final TypeBdgRefuse TypeBdgRefuseOC = new TypeBdgRefuse("TypeBdgRefuseOC"); // Out of time
    public static final TypeBdgRefuse TypeBdgRefuseBL = new TypeBdgRefuse("TypeBdgRefuseBL"); // Erreur panic code
    public static final TypeBdgRefuse TypeBdgRefuseED = new TypeBdgRefuse("TypeBdgRefuseED"); // Erreur date
    public static final TypeBdgRefuse TypeBdgRefuseII = new TypeBdgRefuse("TypeBdgRefuseII"); // Code invalide
    public static final TypeBdgRefuse TypeBdgRefuseDA = new TypeBdgRefuse("TypeBdgRefuseDA"); // Refus dû à l'anti-dérive 24h
    public static final TypeBdgRefuse TypeBdgRefuseAL = new TypeBdgRefuse("TypeBdgRefuseAL");  // Refus pour combinaison d'accès
    public static final TypeBdgRefuse TypeBdgRefuseXP = new TypeBdgRefuse("TypeBdgRefuseXP"); // Refus car zone parent non libérée
    public static final TypeBdgRefuse TypeBdgRefuseXF = new TypeBdgRefuse("TypeBdgRefuseXF"); // Refus Porte forcée
}
