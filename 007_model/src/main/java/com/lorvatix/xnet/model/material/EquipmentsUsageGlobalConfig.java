package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration of default usage equipment to set to material elements
 */
public class EquipmentsUsageGlobalConfig extends XNetObject {

    private static final long serialVersionUID = 1L;

    /**
     * Contents mapping of Material Element Type to usage equipment id.
     */
    private Map<MaterialElementType, Integer> m_metToDefaultUsage = null;

    /**
     * Build a global config. GlobalId is always 0
     */
    public EquipmentsUsageGlobalConfig() {
        // Always global id 0, matching getEquipmentUsageGlobalConfigXObjectId, so there is one
        // config identity.
        super( 0 );
    }

    /**
    * Add a configuration; ignored if the type is null or the id is 0
    * @param met material element type
    * @param usageEquipmnetId default usage equipment id for this type
    */
    public void addConfig( MaterialElementType met, int usageEquipmnetId )
    {
        // 0 is what getEUIdForMaterialElement returns for "no association", so storing it would be
        // indistinguishable. Adding the same type again replaces its earlier id.
        if( null == met || 0 == usageEquipmnetId ){
            return;
        }
        
        // The map is created on the first accepted entry. Until then getGlobalConfig returns null.
        if( null == m_metToDefaultUsage ) {
            m_metToDefaultUsage = new HashMap<>();
        }
        m_metToDefaultUsage.put( met, usageEquipmnetId );
    }


    /**
     * @return the m_metToDefaultUsage
     */
    public Map<MaterialElementType, Integer> getGlobalConfig() {
        // Returns the internal map itself, or null when nothing is configured. Changes made
        // through it change this config.
        return m_metToDefaultUsage;
    }

    /**
     * @param metToDefaultUsage the m_metToDefaultUsage to set
     */
    public void setMetToDefaultUsage(Map<MaterialElementType, Integer> metToDefaultUsage) {
        this.m_metToDefaultUsage = metToDefaultUsage;
    }

    /**
     * Get associated default usage equipment for a material element
     * @param element material element to get the association of
     * @return associated Equipnement usage id, or 0 if no usage Equipment associated with this material element.
     */
    public int getEUIdForMaterialElement( MaterialElementType element )
    {
        // default result
        int res = 0;

        // A missing map and a missing entry both give 0.
        if( null != m_metToDefaultUsage )
        {
            // get the configuration for eleement
            Integer resInt = m_metToDefaultUsage.get( element );
            if( null != resInt )
            {
                // have it
                res = resInt;
            }
        }

        // return final result
        return res;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append( String.format( "Equipment usage global configuration:" ) );
        sb.append( nl );
        if( null != m_metToDefaultUsage )
        {
            sb.append( "Number af association: " ).append( m_metToDefaultUsage.size() ).append( nl );
            sb.append( m_metToDefaultUsage );
        }
        else
        {
            sb.append( "No default usage configured" ).append( nl );
        }

        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId() {
        return getEquipmentUsageGlobalConfigXObjectId();
    }

    public static XObjectId getEquipmentUsageGlobalConfigXObjectId()
    {
        // Fixed id 0 for the single global configuration.
        return new XObjectId( XNetObjectType.EquipmentUsageGlobalConfig, 0 );
    }

}
