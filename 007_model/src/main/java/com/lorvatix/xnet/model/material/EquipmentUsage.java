package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * @brief Class to describe a equipment usage (ie something that allow the fitter to known from logical description
 * of its installation how to be associated with material available on site, and specifics parameters for it
 */
public class EquipmentUsage extends XNetObjectWithLabel {

    private static final long serialVersionUID = 1L;

    /**
     * Description of system equipment usage
     */
    public static enum EuSystemId
    {
        /**
         * These numeric ids are what valueOf(Integer) matches on. Each must stay unique, since the
         * first match wins.
         */
        EUSI_XELLIP (1),
        EUSI_VDUC ( 100 ),
        EUSI_PERIPH ( 110 ),
        EUSI_GIPC ( 200 ),
        EUSI_MAYLIS_STATION ( 210 ),

        EUSI_ACCESS_POINT ( 1000 ),

        EUSI_INP_DOOR_CONTACT ( 2000 ),
        
        EUSI_OUTP_DOOR_RELAY ( 2020 );

        private int m_id;
        public int getId()
        {
            return m_id;
        }
        /**
         * Overloads the enum's built-in valueOf(String) with a linear scan. An unknown id returns
         * null. A null id throws NullPointerException when unboxed.
         */
        public static EuSystemId valueOf( Integer id )
        {
            EuSystemId result = null;
            // get the list of the enum values
            EuSystemId[] values = EuSystemId.values();
            for( EuSystemId item : values )
            {
                if( id.intValue() == item.getId() ) {
                    result = item;
                    break;
                }
            }
            return result;
        }
        private EuSystemId( int id )
        {
            m_id = id;
        }
    }

    /**
     * Material element associated with this usage equipment
     */
    private MaterialElementType m_materialType = null;

    /**
     * ID of the system component of this usage equipment (if not null)
     */
    private EuSystemId m_euSystemId = null;


    /**
     * Does this material element can be exported to Appvision
     */
    private boolean m_appVisionExport = false;


    /**
     * What symbol must be associated in Appvision GUI
     */
    private String m_appVisionSymbol = null;

    /**
     * Does this material element can generate Appvision alarm
     */
    private boolean m_appVisionAlarms = false;

    /**
     * Label max length
     */
    public static final int EQUIPMENT_USAGE_LABEL_MAXLENGTH = 200;
    /**
     * AppVisionSymbol max length
     */
    public static final int APPVISION_SYMBOL_MAXLENGTH = 200;

    public EquipmentUsage()
    {
        // Id 0 and a null label. All other fields keep their defaults, so this is not a system
        // usage.
        this( 0, null );
    }

    public EquipmentUsage( int id, String label )
    {
        super( id, label );
    }

    public EquipmentUsage(int id, String label,
                          MaterialElementType materialType,
                          boolean appExport,
                          String appSymbol,
                          boolean appAlarms,
                          EuSystemId euSystemId )
    {
        super( id, label );
        setMaterialType(materialType);
        setAppVisionExport(appExport);
        setAppVisionSymbol(appSymbol);
        setAppVisionAlarms(appAlarms);
        
        // A null euSystemId makes this a non-system usage.
        setEuSystemId(euSystemId);
    }

    /**
     * get Appvision symbol
     * @return appvision SYmbol
     */
    public String getAppVisionSymbol() {
        return m_appVisionSymbol;
    }

    /**
     * @return the m_appVisionExport
     */
    public boolean getAppVisionExport() {
        return m_appVisionExport;
    }

    /**
     * @param appVisionExport the m_appVisionExport to set
     */
    public void setAppVisionExport(boolean appVisionExport) {
        this.m_appVisionExport = appVisionExport;
    }

    /**
     * @param appVisionSymbol the m_appVisionSymbol to set
     */
    public void setAppVisionSymbol(String appVisionSymbol) {
        this.m_appVisionSymbol = appVisionSymbol;
    }

    /**
     * @return the m_appVisionAlarms
     */
    public boolean getAppVisionAlarms() {
        return m_appVisionAlarms;
    }

    /**
     * @param appVisionAlarms the m_appVisionAlarms to set
     */
    public void setAppVisionAlarms(boolean appVisionAlarms) {
        this.m_appVisionAlarms = appVisionAlarms;
    }

    /**
     * @return the m_materialType
     */
    public MaterialElementType getMaterialType() {
        return m_materialType;
    }

    /**
     * @param materialType the m_materialType to set
     */
    public void setMaterialType(MaterialElementType materialType) {
        this.m_materialType = materialType;
    }

    /**
     * Get the id of the system component
     * @return the id of the euipement usage (null if not a system equipment usage)
     */
    public EuSystemId getEuSystemId() {
        return m_euSystemId;
    }

    /**
     * If this usageEquipment is system one then specify this id, or set null if not a system
     * @param euSystemId the system id of the component
     */
    public void setEuSystemId(EuSystemId euSystemId) {
        this.m_euSystemId = euSystemId;
    }

    /**
     * Is a system equipment usage
     * @return true if a system id is set
     */
    public boolean isSystemEquipmentUsage(){
        // Whether a usage is a system one depends only on whether a system id is present; there is
        // no separate flag.
        return null != m_euSystemId;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append( String.format( "Equipment usage \"%s\" for type \"%s\" (id:%d):",
                                  getLabel(), m_materialType, getId() ) );
        sb.append( nl );
        if( m_appVisionExport )
        {
            // Printed only when export is on. A null symbol shows as an empty string.
            sb.append( String.format( "\tExport vers Appvision: symbol: \"%s\", alarm: \"%s\"",
                                        null != m_appVisionSymbol?m_appVisionSymbol:"",
                                        m_appVisionAlarms?"true":"false" ) );
            sb.append( nl );
        }
        
        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId() {
        return new XObjectId( XNetObjectType.EquipmentUsage, getId() );
    }
}
